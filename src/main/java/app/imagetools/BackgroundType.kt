package app.imagetools

/**
 * Background drawn behind the image by addBgToImageCoroutine (Square photo screen).
 */
enum class BackgroundType { White, Black, Blur }
