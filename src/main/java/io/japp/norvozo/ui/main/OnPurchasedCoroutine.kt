/*
 * Emits LoadAds on the main model's action flow; it is lost if nothing collects.
 */
package io.japp.norvozo.ui.main

suspend fun MainViewModel.onPurchased() {
    actions.emit(MainViewModel.MainAction.LoadAds)
}
