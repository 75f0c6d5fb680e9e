package crash;

/** The files of one native crash session; nothing reads them yet. */
public interface NativeSessionFiles {
}
