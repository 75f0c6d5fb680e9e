/*
 * Shows picked images as previews in a horizontally swiping pager whose tab strip is linked to it,
 * and hides a placeholder image once results arrive. onViewCreated binds the layout and passes the
 * binding and the fragment to separate listeners for the toggle group, start button and back
 * button. It also collects view model events for the view's lifetime. showResults turns each
 * ImageItem into a PreviewItem for the shared adapter.
 */
package io.japp.norvozo.ui.belnotra

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.imagetools.ItemAdapter
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentSquarePhotoBinding
import app.norvozo.model.ImageItem
import io.japp.norvozo.R
import listeners.MenuActionClickListener
import adjust.HiltFragment
import preview.PreviewItem
import belnotra.BelnoTraStartListener
import belnotra.BelnoTraToggleListener
import tabs.TabConfigStrategy
import photopicker.BaseViewModel

class BelnoTraFragment : HiltFragment(R.layout.fragment_square_photo, 4) {
    private lateinit var binding: FragmentSquarePhotoBinding
    /**
     * Scoped to this fragment and created on first access; getViewModel hands it to the base class
     * as a BaseViewModel.
     */
    internal val viewModel: BelnoTraViewModel by viewModels()
    /**
     * Belongs to the fragment rather than the view, so the same adapter is attached to each newly
     * created pager.
     */
    private val adapter = ItemAdapter(null)

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSquarePhotoBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        binding.toggleButton.addOnButtonCheckedListener(BelnoTraToggleListener(binding, this))

        //Set click behavior to the start button
        binding.squareStartFab.setOnClickListener(BelnoTraStartListener(binding, this))

        //setUpViewPager
        binding.squareViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.squareViewPager.adapter = adapter

        //setUpTabLayoutWithViewPager
        TabLayoutMediator(binding.squareTabLayout, binding.squareViewPager, TabConfigStrategy(3)).attach()

        //setUpBackButtonClickListener
        binding.backButton.setOnClickListener(MenuActionClickListener(2, this))

        // Starting viewModel collections
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection pauses while the view is below started and is cancelled when the view is
            // destroyed.
            viewModel.events.collect {
                // Events are collected but not handled on this screen
            }
        }
    }

    override fun allowsMultiple(): Boolean = true

    override fun onImagesPicked(uris: List<Uri>) {
        viewModel
    }

    override fun showResults(imageItemList: List<ImageItem>) {
        val items = imageItemList.map { imageItem ->
            PreviewItem(imageItem.id, imageItem.uri, imageItem.name, imageItem.width, imageItem.height, true)
        }
        adapter.submitList(items)
        // Tabs are only shown for two to six images
        if (imageItemList.size > 6 || imageItemList.size <= 1) {
            // For example, 1 or 7 images hide the tabs, while 4 images show them.
            binding.squareTabLayout.visibility = View.GONE
        } else {
            binding.squareTabLayout.visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE keeps the image view's space in the layout.
        binding.imageView.visibility = View.INVISIBLE
    }
}
