package app.norvozo.model

import android.graphics.Bitmap
import android.net.Uri

/**
 * One picked or saved image with the details the screens show: filled by the image-details loader.
 */
class ImageItem(var uri: Uri) {
    var id: Long = 0
    var name: String = ""
    var size: Long = 0
    var date: Long = 0
    var width: Int = 0
    var height: Int = 0
    var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

    override fun toString(): String = "ImageItem(uri=$uri, name=$name, size=$size, width=$width, height=$height)"
}
