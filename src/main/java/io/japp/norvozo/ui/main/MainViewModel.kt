/*
 * Keeps a fixed list of tool menu rows built at construction and appends loaded native ads to it
 * as extra rows. insertAdsInRv rebuilds the list, then emits LoadAds, which collectors read
 * through actionFlow; onPurchased emits the same action. Ads in nativeAds are destroyed when the
 * model is cleared.
 */
package io.japp.norvozo.ui.main

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.imagetools.ListItem
import app.imagetools.PreferenceHolder
import app.imagetools.PreferencesManager
import io.japp.norvozo.R
import ads.NativeAdLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import nativeads.NativeAdItem
import menu.MenuItem
import ads.NativeAd

class MainViewModel(
    val application: Application,
    preferencesManager: PreferencesManager
) : ViewModel() {
    var lastUpdate: Long? = null
    lateinit var menuItems: ArrayList<ListItem>
    val userPreferences = preferencesManager.preferencesFlow
    /**
     * Created with no replay and no buffer, so emit suspends until every current collector takes
     * the value, and a value emitted while nothing collects is lost.
     */
    val actions = MutableSharedFlow<MainAction>()
    val actionFlow: Flow<MainAction> = actions
    var ads: NativeAdLoader? = null

    init {
        // Points the shared holder at the default preferences each time a model is built, so the
        // most recently built model's assignment is the one that remains.
        PreferenceHolder.prefs = PreferenceManager.getDefaultSharedPreferences(application)
        // Rows appear in list order, and the numeric first arguments are not sorted (1, 2, 9, 3,
        // ...), so they do not match positions.
        menuItems = arrayListOf(
            MenuItem(1, R.drawable.ic_round_compress_24, application.getString(R.string.compress), false),
            MenuItem(2, R.drawable.ic_round_crop_24, application.getString(R.string.crop), false),
            MenuItem(
                9,
                R.drawable.ic_round_monochrome_photos_24,
                application.getString(R.string.convert),
                false
            ),
            MenuItem(
                3,
                R.drawable.ic_round_photo_size_select_small_24,
                application.getString(R.string.resize),
                false
            ),
            MenuItem(
                5,
                R.drawable.ic_baseline_crop_square_24,
                application.getString(R.string.square_photo),
                false,
            ),
            MenuItem(
                11,
                R.drawable.ic_round_imagesearch_roller_24,
                application.getString(R.string.adjust),
                true
            ),
            MenuItem(
                12,
                R.drawable.ic_round_photo_filter_24,
                application.getString(R.string.filters),
                false
            ),
            MenuItem(
                4,
                R.drawable.ic_round_colorize_24,
                application.getString(R.string.color_picker),
                false
            ),
            MenuItem(
                8,
                R.drawable.ic_round_color_lens_24,
                application.getString(R.string.extract_colors),
                false
            ),
            MenuItem(
                10,
                R.drawable.ic_round_search_24,
                application.getString(R.string.super_zoom),
                false
            ),
        )
    }

    sealed interface MainAction {
        object LoadAds: MainAction
    }

    override fun onCleared() {
        // Destroys each held ad; the list itself is left as is.
        nativeAds.forEach {
            it.destroy()
        }
    }

    /**
     * Each ad here becomes one row in insertAdsInRv and is destroyed in onCleared.
     */
    val nativeAds = arrayListOf<NativeAd>()

    fun insertAdsInRv() {
        // Drop previously inserted ad rows, then append one row per loaded native ad
        menuItems = menuItems.filter { it !is NativeAdItem }.toMutableList() as ArrayList<ListItem>
        nativeAds.forEach {
            menuItems.add(NativeAdItem(it))
        }
        // LoadAds is emitted after the list is rebuilt, so a collector reacting to it reads the
        // new rows.
        viewModelScope.launch {
            actions.emit(MainAction.LoadAds)
        }
    }
}
