/*
 * Returns the image's (width, height) as it is displayed. It decodes only the bounds, then swaps
 * the two values when exifOrientation reports a 90 or 270 degree rotation.
 */
package app.imagetools

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getImageDimensions(context: Context, uri: Uri): Pair<Int, Int> {
    val options = BitmapFactory.Options()
    val resolver = context.contentResolver
    val inputStream = resolver.openInputStream(uri)
    // Only outWidth and outHeight are filled and no pixels are allocated; if decoding fails,
    // BitmapFactory leaves both at -1.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeStream(inputStream, null, options)
    inputStream?.close()

    val mImageWidth: Int
    val mImageHeight: Int
    val orientation = withContext(Dispatchers.IO) {
        exifOrientation(context, uri)
    }
    // A stored 4000x3000 image rotated 90 degrees returns (3000, 4000).
    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270){
        mImageWidth = options.outHeight
        mImageHeight = options.outWidth
    }
    else{
        mImageWidth = options.outWidth
        mImageHeight = options.outHeight
    }
    return Pair(mImageWidth, mImageHeight)
}
