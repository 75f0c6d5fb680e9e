/*
 * Decodes an image from a content URI, downsampled when both target dimensions are given, and
 * applies an EXIF-based orientation fix to any bitmap it decodes.
 */
package app.imagetools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Convert from uri to bitmap
 */

internal suspend fun bitmapFromUriCoroutine(context: Context, uri: Uri, x: Int?, y: Int?): Bitmap? {
    // The first pass decodes only the bounds to read the image's size. calculateInSampleSize then
    // picks a sampling factor for the x by y target.
    val bm = if(x!=null && y!=null){
        var inputStream = context.contentResolver.openInputStream(uri)
        val option = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeStream(inputStream, null, option)
        inputStream?.close()

        option.inSampleSize =  calculateInSampleSize(option, x, y)
        option.inJustDecodeBounds = false
        // The stream is opened a second time because the bounds-only pass has already read the
        // first one.
        inputStream = context.contentResolver.openInputStream(uri)

        val b = BitmapFactory.decodeStream(inputStream, null, option)
        inputStream?.close()
        b
    } else{
        val inputStream = context.contentResolver.openInputStream(uri)
        val b = BitmapFactory.decodeStream(inputStream)
        inputStream?.close()
        b
    }
    // A failed decode returns null and skips the orientation step.
    return if (bm != null) {
        withContext(Dispatchers.Default) {
            fixOrientationCoroutine(
                context = context,
                sourceBitmap = bm,
                uri = uri
            )
        }
    } else bm
}
