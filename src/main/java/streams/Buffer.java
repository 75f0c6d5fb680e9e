package streams;

import java.util.Arrays;

/**
 * Bytes kept in a chain of segments from head; size counts the unread bytes.
 */
public final class Buffer {
    public Segment head;
    public long size;

    public Buffer write(byte[] source, int offset, int byteCount) {
        Segment tail = head;
        while (tail != null && tail.next != null) {
            tail = tail.next;
        }
        for (int end = offset + byteCount; offset < end; offset += Segment.SIZE) {
            Segment segment = new Segment(Arrays.copyOfRange(source, offset, Math.min(end, offset + Segment.SIZE)));
            if (tail == null) {
                head = segment;
            } else {
                tail.next = segment;
            }
            tail = segment;
        }
        size += byteCount;
        return this;
    }

    // Moves up to byteCount bytes from the head segment into sink; -1 when empty.
    public int read(byte[] sink, int offset, int byteCount) {
        Segment segment = head;
        if (segment == null) {
            return -1;
        }
        int count = Math.min(byteCount, segment.limit - segment.pos);
        System.arraycopy(segment.data, segment.pos, sink, offset, count);
        segment.pos += count;
        size -= count;
        if (segment.pos == segment.limit) {
            head = segment.next;
        }
        return count;
    }
}
