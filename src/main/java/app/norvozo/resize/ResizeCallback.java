package app.norvozo.resize;

/**
 * Single-method callback. inject takes no arguments and returns nothing.
 */
public interface ResizeCallback {
    void inject();
}
