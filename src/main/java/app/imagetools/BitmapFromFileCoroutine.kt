/*
 * Decodes a file into a bitmap with optional decode options, then corrects its orientation on
 * Dispatchers.Default.
 */
package app.imagetools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Convert from file to bitmap
 */
internal suspend fun bitmapFromFile(
    file: File,
    options: BitmapFactory.Options?,
): Bitmap? {
    // decodeFile returns null when the file can't be decoded.
    val b = BitmapFactory.decodeFile(file.absolutePath, options)
    return withContext(Dispatchers.Default) {
        fixOrientationCoroutine(b, file)
    }
}
