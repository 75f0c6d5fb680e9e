/*
 * Sets the seek bar to position, then sends info text built from the stored percent.
 */
package io.japp.norvozo.ui.resize

suspend fun ResizeViewModel.resizeTextChanged(position: Int) {
    actions.send(ResizeViewModel.Action.SetSeekBarProgress(position))
    actions.send(ResizeViewModel.Action.UpdateResizeInfoText(resizeInfoText))
}
