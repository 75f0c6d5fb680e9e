/*
 * On a width edit, sends the stored height to the height field.
 */
package io.japp.norvozo.ui.resize

suspend fun ResizeViewModel.pixelWidthChanged() {
    actions.send(ResizeViewModel.Action.UpdatePixelHeightEditText(height))
}
