/*
 * Lets a CompressViewModel send InitCompressViews carrying its current mode.
 */
package io.japp.norvozo.ui.compress

suspend fun CompressViewModel.sendInitCompressViews() {
    actionChannel.send(CompressViewModel.Action.InitCompressViews(mode))
}
