/*
 * On a height edit, sends the stored width to the width field.
 */
package io.japp.norvozo.ui.resize

suspend fun ResizeViewModel.pixelHeightChanged() {
    actions.send(ResizeViewModel.Action.UpdatePixelWidthEditText(width))
}
