/*
 * Sends the index to the view model as seek-bar progress.
 */
package io.japp.norvozo.ui.compress

suspend fun textChangedCollectorA(viewModel: CompressViewModel, index: Int) {
    viewModel.actionChannel.send(CompressViewModel.Action.SetSeekBarProgress(index))
}
