package app.norvozo.resize

/**
 * How the resize screen scales: by a percent of each image, or to a width and height in pixels.
 */
enum class ResizeMode {
    BY_PERCENT,
    BY_PIXEL
}
