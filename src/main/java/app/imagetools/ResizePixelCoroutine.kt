/*
 * Resizes an image to a width and height given as the image is displayed. For images rotated 90 or
 * 270 degrees, the requested values are swapped into stored orientation before decoding, so that
 * after fixOrientationCoroutine the output has the requested shape. With keepRatio, one requested
 * dimension is recomputed from the stored aspect ratio.
 */
package app.imagetools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

suspend fun resizeImageWithPixel(
    context: Context,
    uri: Uri,
    width: Int,
    height: Int,
    keepRatio: Boolean
): Bitmap? {
    var mInputStream: InputStream?
    var mTemp = width
    val options = BitmapFactory.Options()
    mInputStream = context.contentResolver.openInputStream(uri)
    options.inJustDecodeBounds = true
    BitmapFactory.decodeStream(mInputStream, null, options)
    mInputStream?.close()
    var reqWidth: Int = width
    var reqHeight: Int = height
    // The ratio comes from the stored pixels, before any EXIF rotation is applied.
    val aspectRatio = options.outWidth.toFloat() / options.outHeight
    val orientation = withContext(Dispatchers.IO) {
        exifOrientation(context, uri)
    }
    // For example, a request of 300x400 on an image rotated 90 degrees becomes 400x300 in stored
    // orientation.
    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
        orientation == ExifInterface.ORIENTATION_ROTATE_270
    ) {
        mTemp = reqWidth
        reqWidth = reqHeight
        reqHeight = mTemp
    }
    // Without rotation the width is kept and the height follows it: stored 4000x3000 with width
    // 800 gives height 600.
    if (keepRatio)
        // After a 90 or 270 swap the user's width is the stored height, and the stored width
        // follows it at the stored ratio.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
            orientation == ExifInterface.ORIENTATION_ROTATE_270
        )
            // For a stored 4000x3000 image with ratio 1.333 and a user width of 600, reqHeight is
            // 600 and reqWidth becomes 800, truncated by toInt.
            reqWidth = (reqHeight * aspectRatio).toInt()
        else
            reqHeight = (reqWidth / aspectRatio).toInt()
    // The sample size only sets a rough decode size; createScaledBitmap below sets the exact
    // requested pixels.
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
    options.inJustDecodeBounds = false
    mInputStream = context.contentResolver.openInputStream(uri)
    // If the full decode fails, the function returns null before any scaling.
    var srcBmp: Bitmap? = BitmapFactory.decodeStream(mInputStream, null, options)
    mInputStream?.close()
    if (srcBmp == null) return null

    // Reconstruct destination
    srcBmp = Bitmap.createScaledBitmap(srcBmp, reqWidth, reqHeight, true)
    srcBmp = withContext(Dispatchers.IO) {
        fixOrientationCoroutine(context, srcBmp!!, uri)
    }
    return srcBmp
}
