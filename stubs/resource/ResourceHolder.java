// Stand-in for an outside interface that ByteBufferEncoder implements with a no-op error callback.
package resource;

public interface ResourceHolder {
    void i(Throwable e);
}
