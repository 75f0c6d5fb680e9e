/*
 * Collects the format, pixel dimensions, byte size and display name of each URI. It starts one
 * async child per URI in the caller's scope and awaits them all together. loadImageDetails
 * supplies that scope through coroutineScope, so a failure in any child cancels its siblings and
 * reaches the caller.
 */
package app.imagetools

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import android.provider.OpenableColumns
import app.norvozo.model.ImageItem

/**
 *
 * find the image width,height and size from uri list.
 */

internal suspend fun CoroutineScope.imageDetailsCoroutine(
    context: Context,
    uris: List<Uri>
): List<ImageItem>? {
    val ls = mutableListOf<Deferred<ImageItem>>()
    for (i in uris){
        val d = async { imageItemCoroutine(context , i)}
        ls.add(d)
    }
    // awaitAll returns the items in the same order as the input URIs.
    return if (ls.isEmpty()) emptyList() else ls.awaitAll()
}

/**
 * A null result is turned into an empty list here.
 */
suspend fun loadImageDetails(context: Context, uris: List<Uri>): List<ImageItem> =
    coroutineScope { imageDetailsCoroutine(context, uris) ?: emptyList() }

private suspend fun imageItemCoroutine(context: Context, uri: Uri) : ImageItem{
    val imageItem = ImageItem(uri)
    // The format falls back to JPEG when the extension is unknown or getCompressFormat yields
    // null.
    val format = getFileExtension(context, uri)?.let { getCompressFormat(it) }?: Bitmap.CompressFormat.JPEG
    imageItem.format = format
    val dimensions = withContext(Dispatchers.Default) { getImageDimensions(context = context, uri = uri)}
    val fileSize = withContext(Dispatchers.Default) { getImageFileSize(context = context, uri = uri)}
    imageItem.size = fileSize
    // The dimensions pair holds the width first and the height second.
    imageItem.width = dimensions.first
    imageItem.height = dimensions.second
    // The result screen lists each image by its display name.
    imageItem.name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment.orEmpty()
    return imageItem
}
