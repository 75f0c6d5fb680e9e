/*
 * Shows picked images in a swipeable pager with tabs, above a list of adjustment controls. Tapping
 * an adjustment copies its progress onto the matching entry in the view model's adjustments. The
 * view model then emits ClearFilterEvent on its state flow, and the collector started in
 * onViewCreated rebuilds every pager page with a freshly built color filter. onViewCreated creates
 * the binding and wires the adapters, and showResults fills the pager with unfiltered pages when
 * results arrive.
 */
package adjust

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.imagetools.ItemAdapter
import databinding.AdjustBinding
import app.norvozo.model.ImageItem
import io.japp.norvozo.R
import io.japp.norvozo.ui.adjust.AdjustViewModel
import io.japp.norvozo.ui.adjust.Adjustment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.ColorClickListener
import tabs.TabConfigStrategy
import photopicker.BaseViewModel

class AdjustFragment : HiltFragment(R.layout.fragment_adjust, 0) {

    /**
     * Set in onViewCreated; showResults reaches it through safe calls, so it leaves the views
     * untouched while this is still null.
     */
    private var binding: AdjustBinding? = null

    private val viewModel by viewModels<AdjustViewModel>()

    private val pagerAdapter = ItemAdapter(null)
    /**
     * The adjustment with the same id takes the item's progress. With no match nothing is copied,
     * but onProgressChanged still fires and the pages are rebuilt anyway.
     */
    private val thumbnailAdapter = ItemAdapter(ColorClickListener<Adjustment> { item ->
        viewModel.adjustments.find { it.id == item.id }?.run {
            progress = item.progress
        }
        viewModel.onProgressChanged()
    })

    override fun getViewModel(): BaseViewModel = viewModel

    override fun allowsMultiple(): Boolean = false

    override fun onImagesPicked(list: List<Uri>) {
        // Only touches the view model once an image was picked.
        list.firstOrNull()?.let { viewModel }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are looked up one by one; the first missing one is reported by its resource name.
        var missingId = R.id.backButton
        // return@bind null leaves the block early, and the elvis below then throws using the id
        // last stored in missingId.
        binding = run bind@{
            val backButton = ViewBindings.findChildViewById<ImageButton>(view, missingId)
                ?: return@bind null
            missingId = R.id.fab_save_image
            val fabSaveImage = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, missingId)
                ?: return@bind null
            missingId = R.id.imageView
            val imageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
                ?: return@bind null
            missingId = R.id.rv_main
            val rvMain = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                ?: return@bind null
            missingId = R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId)
                ?: return@bind null
            missingId = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, missingId)
                ?: return@bind null
            // The root view is cast to ConstraintLayout, so a layout with another root type fails
            // here with a ClassCastException.
            AdjustBinding(
                view as ConstraintLayout,
                backButton,
                fabSaveImage,
                imageView,
                rvMain,
                tabLayout,
                viewPager
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        super.onViewCreated(view, savedInstanceState)
        // This cannot be null here, because the elvis above throws whenever the binding could not
        // be built.
        val b = binding!!
        b.backButton.setOnClickListener(OnClickDispatcher(0, this))
        b.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        b.viewPager.adapter = pagerAdapter
        // Once attached, the tab strip gets one tab per pager page, so it follows pagerAdapter's
        // item count.
        TabLayoutMediator(
            b.tabLayout,
            b.viewPager,
            TabConfigStrategy()
        ).attach()
        b.rvMain.adapter = thumbnailAdapter
        b.rvMain.layoutManager = LinearLayoutManager(requireContext())
        b.rvMain.setHasFixedSize(true)
        // The list starts from defaultAdjustments, while clicks are matched by id against
        // viewModel.adjustments.
        thumbnailAdapter.setItems(
            viewModel.defaultAdjustments
        )
        b.fabSaveImage.setOnClickListener(SaveClickListener(this, b))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, and it restarts if the
            // lifecycle drops below that and comes back.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                with(viewModel) {
                    // collectLatest cancels an unfinished rebuild when a newer state arrives.
                    state.collectLatest {
                        if (it == AdjustEvent.ClearFilterEvent) {
                            // Each entry in imageItems becomes a new page whose filter is built
                            // from the current adjustments.
                            val list = imageItems.map {
                                AdjustItem(it.id, it.uri, it.name, it.size, it.date, true).apply {
                                    colorFilter = buildColorFilter()
                                    selected = false
                                }
                            }
                            pagerAdapter.setItems(list)
                        }
                    }
                }
            }
        }
    }

    override fun showResults(imageItemList: List<ImageItem>) {
        // Pages built here carry no color filter until the next ClearFilterEvent rebuilds them.
        val list = imageItemList.map {
            AdjustItem(it.id, it.uri, it.name, it.size, it.date, true).apply {
                selected = false
            }
        }
        pagerAdapter.setItems(list)
        binding?.imageView?.visibility = View.INVISIBLE
        // With 1 image or with 7 or more, the tabs are hidden. With 2 to 6 images, their
        // visibility is left as it was.
        if (imageItemList.size > 6 || imageItemList.size <= 1) {
            binding?.tabLayout?.visibility = View.GONE
        }
    }
}
