/*
 * Binds the convert screen's views by hand and wires them up: the format toggle group, the start
 * button, a pager with linked tabs, and the back button. Picked images reach the screen through
 * showResults. It wraps each item for the shared adapter and shows the tab strip only for
 * mid-sized lists. The binding exists only once onViewCreated has found every view, so showResults
 * and the listeners built from it depend on that call having run. View model events are collected
 * while the view is started, but each one is dropped unhandled.
 */
package io.japp.norvozo.ui.convert

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import app.imagetools.ItemAdapter
import adjust.AdjustItem
import app.ui.base.HiltFragment
import convertlisteners.ConvertClickListener
import convertlisteners.ConvertFormatListener
import app.norvozo.model.ImageItem

import tabs.TabConfigStrategy

import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.japp.norvozo.R

import listeners.ContactActionClickListener

import photopicker.BaseViewModel

import databinding.ConvertBinding

class ConvertFragment : HiltFragment(R.layout.fragment_convert, 1) {

    /**
     * The viewModels delegate creates this lazily on first access and scopes it to this fragment;
     * getViewModel hands the same instance to the base class.
     */
    internal val viewModel by viewModels<ConvertViewModel>()
    /**
     * Assigned only after every lookup in onViewCreated succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConvertBinding
    /**
     * Lives with the fragment rather than its view, so each onViewCreated reattaches this same
     * instance to the new pager.
     */
    private val adapter = ItemAdapter(null)
    override fun getViewModel(): BaseViewModel = viewModel
    override fun allowsMultiple(): Boolean = true

    /**
     * The list argument is not read here.
     */
    override fun onImagesPicked(list: List<Uri>) {
        // Only makes sure the view model is created
        viewModel
    }

    /**
     * Each AdjustItem copies id, uri, name, size and date, with the last argument always true.
     */
    override fun showResults(imageItemList: List<ImageItem>) {
        val items = imageItemList.map {
            AdjustItem(it.id, it.uri, it.name, it.size, it.date, true)
        }
        adapter.setItems(items)
        // Tabs are hidden for 0 or 1 items and for 7 or more. With 3 items they are visible.
        if (imageItemList.size > 6 || imageItemList.size <= 1) {
            binding.convertTabLayout.visibility = View.GONE
        } else {
            binding.convertTabLayout.visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE keeps the image view's layout space, so views constrained to
        // it keep their positions; it is hidden even for an empty list.
        binding.imageView.visibility = View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind the layout's views, failing on the first one that is missing
        var id = R.id.backButton
        val backButton = ViewBindings.findChildViewById<ImageButton>(view, id)
        if (backButton != null) {
            id = R.id.convert_start_fab
            val convertStartFab = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, id)
            if (convertStartFab != null) {
                id = R.id.convert_tab_layout
                val convertTabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
                if (convertTabLayout != null) {
                    id = R.id.convert_viewPager
                    val convertViewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                    if (convertViewPager != null) {
                        id = R.id.imageView
                        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (imageView != null) {
                            id = R.id.jpg_btn
                            val jpgButton = ViewBindings.findChildViewById<Button>(view, id)
                            if (jpgButton != null) {
                                id = R.id.nestedScrollView
                                // Only checked for presence; the scroll view is not passed to
                                // ConvertBinding.
                                if (ViewBindings.findChildViewById<NestedScrollView>(view, id) != null) {
                                    id = R.id.png_btn
                                    val pngButton = ViewBindings.findChildViewById<Button>(view, id)
                                    if (pngButton != null) {
                                        id = R.id.toggleButton
                                        val toggleButton =
                                            ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, id)
                                        if (toggleButton != null) {
                                            id = R.id.toggle_tv
                                            // Like the scroll view, this text view is required but
                                            // not kept.
                                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                id = R.id.webp_btn
                                                val webpButton = ViewBindings.findChildViewById<Button>(view, id)
                                                if (webpButton != null) {
                                                    // A root of any other type throws ClassCastException
                                                    // here.
                                                    val root = view as ConstraintLayout
                                                    // Arguments are positional, so swapping two of the
                                                    // three Button values would still compile but mix up
                                                    // which format button is which.
                                                    binding = ConvertBinding(
                                                        jpgButton, pngButton, webpButton, backButton, imageView,
                                                        root, convertViewPager, toggleButton, convertStartFab,
                                                        convertTabLayout
                                                    )
                                                    // Called only after binding is assigned, so anything
                                                    // the base class does from here can already read it.
                                                    super.onViewCreated(view, savedInstanceState)

                                                    // Listen for checked-button changes in the toggle group
                                                    val pageListener = ConvertFormatListener(binding, this)
                                                    // The listeners get this view's binding and are
                                                    // rebuilt on every onViewCreated, so they never act
                                                    // on a destroyed view.
                                                    binding.toggleButton.addOnButtonCheckedListener(pageListener)

                                                    // Set up the convert start button
                                                    val clickListener = ConvertClickListener(binding, this)
                                                    binding.convertStartFab.setOnClickListener(clickListener)

                                                    // Initialize ViewPager2 and TabLayout for image items
                                                    with(binding.convertViewPager) {
                                                        orientation = ViewPager2.ORIENTATION_HORIZONTAL
                                                        // The qualifier is needed because inside with, a
                                                        // bare adapter would resolve to the ViewPager2's own
                                                        // adapter property.
                                                        this.adapter = this@ConvertFragment.adapter
                                                    }
                                                    // Must follow setting the pager's adapter, since
                                                    // attach throws if the pager has none; it then
                                                    // builds one tab per page, configured by
                                                    // TabConfigStrategy.
                                                    TabLayoutMediator(
                                                        binding.convertTabLayout,
                                                        binding.convertViewPager,
                                                        TabConfigStrategy()
                                                    ).attach()

                                                    binding.backButton.setOnClickListener(
                                                        ContactActionClickListener(1, this)
                                                    )

                                                    // Collection pauses while the view is below STARTED
                                                    // and is cancelled when the view is destroyed;
                                                    // ConvertStateCollector's emit ignores every event.
                                                    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                                        viewModel.events.collect(ConvertStateCollector)
                                                    }
                                                    // Reached only when all eleven lookups succeeded; it
                                                    // skips the throw below.
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
