package app.ui.listeners;

/**
 * How the compress screen compresses: at a chosen quality, or down to a target file size.
 */
public enum CompressMode {
    BY_QUALITY,
    BY_SIZE
}
