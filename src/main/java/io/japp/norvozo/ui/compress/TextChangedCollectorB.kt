/*
 * Forwards the index as a seek-bar progress action, suspending if needed.
 */
package io.japp.norvozo.ui.compress

suspend fun textChangedCollectorB(viewModel: CompressViewModel, index: Int) {
    viewModel.actionChannel.send(CompressViewModel.Action.SetSeekBarProgress(index))
}
