/*
 * Sends the current resize info text as an UpdateResizeInfoText action.
 */
package io.japp.norvozo.ui.resize

internal suspend fun ResizeViewModel.handleSeekBarProgressChange() {
    actions.send(ResizeViewModel.Action.UpdateResizeInfoText(resizeInfoText))
}
