/*
 * Builds the main list when the view is created and keeps it current. It fills the adapter once,
 * then refills it from the view model's menu items each time actionFlow emits while the view is
 * started. The purchase flags in shared preferences decide whether ad rows are shown and whether a
 * NativeAdLoader is started. The loader is kept in the view model, so at most one is created per
 * view model rather than one per view. A tap reaches openTool through the adapter's callback and
 * replaces this screen with the chosen tool.
 */
package io.japp.norvozo.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adjust.AdjustFragment
import app.dialogs.AppExitBottomSheetDialog
import app.filters.coroutines.FiltersFragment
import app.imagetools.ListItem
import app.imagetools.PreferenceHolder
import app.imagetools.replaceFragmentWithAnimation
import com.google.android.material.appbar.MaterialToolbar
import crashlytics.CrashlyticsHandler
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.japp.norvozo.R
import io.japp.norvozo.ui.belnotra.BelnoTraFragment
import io.japp.norvozo.ui.colorpicker.ColorPickerFragment
import io.japp.norvozo.ui.compress.CompressFragment
import io.japp.norvozo.ui.convert.ConvertFragment
import io.japp.norvozo.ui.crop.CropFragment
import io.japp.norvozo.ui.extractcolors.ExtractColorsFragment
import io.japp.norvozo.ui.resize.ResizeFragment
import io.japp.norvozo.ui.superzoom.SuperZoomFragment
import ads.NativeAdLoader
import kotlinx.coroutines.launch
import menu.MenuItem
import nativeads.NativeAdItem

/**
 * The main menu: the tools of MainViewModel.menuItems (and native-ad rows while ads are not
 * removed); a tap opens the tool of that row's id. The toolbar menu goes through CrashlyticsHandler.
 */
class MainFragment : Fragment(R.layout.fragment_main), GeneratedComponentManager<Any>,
    AppExitBottomSheetDialog.AppExitInteraction {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Resolved lazily through the factory from getDefaultViewModelProviderFactory below, so it
     * must first be read after the fragment is attached.
     */
    private val viewModel: MainViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so it outlives a view rebuild and keeps its
     * items until setItems runs again.
     */
    private val adapter = MenuAdapter { openTool(it) }

    override fun generatedComponent(): Any = FragmentComponentManager(this).generatedComponent()

    /**
     * Wraps super's factory so that Hilt's factory is tried first; classes it does not know fall
     * through to super's.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without the toolbar fail here with a NullPointerException instead
        // of failing later.
        val toolbar = view.findViewById<MaterialToolbar>(R.id.main_toolbar)!!
        toolbar.inflateMenu(R.menu.menu_main)
        toolbar.setOnMenuItemClickListener(CrashlyticsHandler(this))
        val list = view.findViewById<RecyclerView>(R.id.menu_list)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Back on the main menu asks before leaving: the exit sheet's Exit calls exitApp().
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Registered against viewLifecycleOwner, so the callback stops intercepting back once
            // this view is destroyed, for example when a tool screen replaces it.
            AppExitBottomSheetDialog().show(childFragmentManager, "AppExitBottomSheetDialog")
        }
        // Fills the list once before any emission, so it is not empty while waiting for
        // actionFlow.
        adapter.setItems(visibleItems())
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is cancelled when the view drops below STARTED, and a new collection
            // begins on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored. Each emission only triggers a full refill, which
                // also re-reads the purchase flags.
                viewModel.actionFlow.collect { adapter.setItems(visibleItems()) }
            }
        }
        // Native ads are asked for only while ads are not removed.
        if (viewModel.ads == null && !isPurchased()) {
            // The loader is stored before any ad arrives, so a view rebuilt while loading does not
            // start a second loader.
            viewModel.ads = NativeAdLoader(requireContext()).also { loader ->
                loader.load { ad ->
                    viewModel.nativeAds.add(ad)
                    // The adapter is not refilled here; the rows change only through the
                    // actionFlow collector above.
                    viewModel.insertAdsInRv()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the remove-ads screen after a purchase: the ad rows go.
        if (isPurchased() && viewModel.nativeAds.isNotEmpty()) {
            // Launched in the view's scope, so the work is cancelled if the view is destroyed
            // before it ends.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.onPurchased() }
        }
    }

    /**
     * Finishes the hosting activity rather than popping a fragment.
     */
    override fun exitApp() = requireActivity().finish()

    /**
     * Either flag counts as a purchase. Both default to false, so a missing key means ads are
     * shown.
     */
    private fun isPurchased(): Boolean = PreferenceHolder.prefs.getBoolean("purchase_subs", false) ||
            PreferenceHolder.prefs.getBoolean("purchase_in_app", false)

    private fun visibleItems(): List<ListItem> {
        val items = viewModel.menuItems
        // Once purchased, ad rows are dropped here even while the view model still holds them, for
        // example before onPurchased has run.
        return if (isPurchased()) items.filter { it !is NativeAdItem } else items
    }

    private fun openTool(id: Int) {
        // Ids are matched out of numeric order. Ids 6 and 7, and any unknown id, fall to else, so
        // the tap does nothing.
        val fragment: Fragment = when (id) {
            1 -> CompressFragment()
            2 -> CropFragment()
            9 -> ConvertFragment()
            3 -> ResizeFragment()
            5 -> BelnoTraFragment()
            11 -> AdjustFragment()
            12 -> FiltersFragment()
            4 -> ColorPickerFragment()
            8 -> ExtractColorsFragment()
            10 -> SuperZoomFragment()
            else -> return
        }
        // The tool receives its own id as the fragment_id argument.
        fragment.arguments = bundleOf("fragment_id" to id)
        // Tagged with the tool's simple class name, for example "CompressFragment" for id 1.
        replaceFragmentWithAnimation(fragment, fragment.javaClass.simpleName, "MainFragment")
    }

    /** Rows of the main list; a row's item id is its tool id (ad rows have none). */
    private class MenuAdapter(private val onToolClick: (Int) -> Unit) : RecyclerView.Adapter<MenuAdapter.Holder>() {
        private var items: List<ListItem> = emptyList()

        init {
            // Stable ids have to be set before the adapter is attached to a list. This init block
            // runs when the fragment is built, well before onViewCreated attaches the adapter.
            setHasStableIds(true)
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: ImageView = view.findViewById<ImageView>(R.id.menu_icon)!!
            val title: TextView = view.findViewById<TextView>(R.id.menu_title)!!
            val newMark: TextView = view.findViewById<TextView>(R.id.menu_new)!!
        }

        fun setItems(items: List<ListItem>) {
            this.items = items
            // Rebinds every row. With stable ids, RecyclerView can still match existing views to
            // rows by id.
            notifyDataSetChanged()
        }

        /**
         * Tool rows return their tool id; any other row returns -2 minus its position. For
         * example, position 0 gives -2 and position 3 gives -5, so these ids stay apart from each
         * other and from RecyclerView.NO_ID (-1).
         */
        override fun getItemId(position: Int): Long = (items[position] as? MenuItem)?.id?.toLong() ?: -2L - position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_menu, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            when (val item = items[position]) {
                is MenuItem -> {
                    holder.icon.setImageResource(item.icon)
                    holder.title.text = item.title
                    holder.newMark.visibility = if (item.isNew) View.VISIBLE else View.GONE
                    // Passes the row's tool id, captured at bind time, to openTool through the
                    // constructor callback.
                    holder.itemView.setOnClickListener { onToolClick(item.id) }
                }
                else -> {
                    // Every field is cleared because holders are reused. Otherwise a holder last
                    // bound to a tool row would show that row's icon, new mark and click action on
                    // an ad row.
                    holder.icon.setImageDrawable(null)
                    holder.title.setText(R.string.menu_ad)
                    holder.newMark.visibility = View.GONE
                    holder.itemView.setOnClickListener(null)
                }
            }
        }

        override fun getItemCount() = items.size
    }
}
