/*
 * Reads the EXIF orientation for a URI on Dispatchers.Default and maps it to a rotation of 90, 180
 * or 270 degrees or to a horizontal or vertical flip. Every other orientation value returns the
 * source bitmap unchanged.
 */
package app.imagetools

import android.content.Context
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fixOrientationCoroutine(
    context: Context,
    sourceBitmap: Bitmap,
    uri: Uri
): Bitmap {
    val orientation = withContext(Dispatchers.Default) {
        exifOrientation(context = context, uri = uri)
    }
    return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(
            sourceBitmap,
            90f
        )

        ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(
            sourceBitmap,
            180f
        )

        ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(
            sourceBitmap,
            270f
        )

        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flipBitmap(sourceBitmap, horizontal = true)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> flipBitmap(sourceBitmap, vertical = true)
        else -> sourceBitmap
    }
}
