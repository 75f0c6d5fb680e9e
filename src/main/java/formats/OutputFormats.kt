package formats

/**
 * Output formats of the Convert screen, by ConvertViewModel.mode: 1 JPG (the default), 2 PNG, 3 WEBP.
 */
object OutputFormats {
    fun extensionOf(mode: Int): String = when (mode) {
        2 -> "png"
        3 -> "webp"
        else -> "jpg"
    }
}
