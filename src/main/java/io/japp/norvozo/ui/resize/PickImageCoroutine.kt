/*
 * Loads the first picked image's size on the IO dispatcher, stores it with its ratio, then sends
 * the size and the info text.
 */
package io.japp.norvozo.ui.resize

import android.net.Uri
import app.imagetools.getImageDimensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ResizeViewModel.pickImage(uris: List<Uri>) {
    val uri = uris[0]
    val dimens = withContext(Dispatchers.IO) {
        getImageDimensions(application, uri)
    }
    width = dimens.first
    height = dimens.second
    // For 1200 by 800 this is 1.5.
    ratio = width.toFloat() / height.toFloat()
    actions.send(ResizeViewModel.Action.SetWidthAndHeight(width, height))
    actions.send(ResizeViewModel.Action.UpdateResizeInfoText(resizeInfoText))
}
