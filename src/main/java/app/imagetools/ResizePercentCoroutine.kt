/*
 * Scales an image to a percentage of its stored dimensions. It decodes the bounds first, decodes
 * again with the sample size from calculateInSampleSize, scales exactly with createScaledBitmap,
 * and then passes the result through fixOrientationCoroutine.
 */
package app.imagetools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

suspend fun resizeImageWithPercent(context: Context, uri: Uri, percent: Int): Bitmap? {
    var mInputStream: InputStream?
    val options = BitmapFactory.Options()
    mInputStream = context.contentResolver.openInputStream(uri)
    options.inJustDecodeBounds = true
    BitmapFactory.decodeStream(mInputStream, null, options)
    mInputStream?.close()
    // Integer math truncates: 4000x3000 at 25 percent gives 1000x750. A result of 0 makes
    // createScaledBitmap throw an IllegalArgumentException.
    val reqWidth = (options.outWidth * percent / 100)
    val reqHeight = (options.outHeight * percent / 100)
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
    options.inJustDecodeBounds = false
    // The first stream was used up by the bounds decode and closed, so a new one is opened.
    mInputStream = context.contentResolver.openInputStream(uri)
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
