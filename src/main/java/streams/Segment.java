package streams;

/**
 * A piece of a Buffer: the unread bytes of data are those from pos up to limit.
 */
public final class Segment {
    public static final int SIZE = 8192;
    public final byte[] data;
    public int pos;
    public int limit;
    public Segment next;

    public Segment(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }
}
