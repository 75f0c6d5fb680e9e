package app.norvozo.resize;

/**
 * Single-method callback. onDone takes no arguments and returns nothing.
 */
public interface ResizeCallback {
    void onDone();
}
