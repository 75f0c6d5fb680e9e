/*
 * Displays the first picked image and lets the user tint it with a preset from a list. A tap on a
 * preset stores its ColorMatrixColorFilter in the view model and launches the view model's
 * follow-up work in viewModelScope, which outlives the view. The image view changes only through
 * events collected from uiState, so the view model holds the state both sides share.
 */
package app.filters.coroutines

import adjust.HiltFragment
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.filters.events.ClearFilterEvent
import app.filters.events.ColorFilterSet
import app.imagetools.ItemAdapter
import app.norvozo.model.ImageItem
import com.bumptech.glide.Glide
import io.japp.norvozo.R
import io.japp.norvozo.databinding.FragmentFiltersBinding
import io.japp.norvozo.ui.filters.FiltersViewModel
import kotlinx.coroutines.launch
import listener.ColorClickListener
import listeners.ContactActionClickListener
import photopicker.BaseViewModel

/**
 * Filters screen: the picked images are shown through the filter chosen from the list, and the save button
 * writes every picked image through it.
 */
class FiltersFragment : HiltFragment(R.layout.fragment_filters, 3) {

    private val viewModel by viewModels<FiltersViewModel>()
    private var binding: FragmentFiltersBinding? = null

    fun getViewModel2(): FiltersViewModel = viewModel

    override fun getViewModel(): BaseViewModel = viewModel

    override fun allowsMultiple(): Boolean = true

    override fun onImagesPicked(images: List<Uri>) {
        // Only the first URI is kept; an empty list leaves imageUri null.
        viewModel.imageUri = images.firstOrNull()
        viewModel.viewModelScope.launch { viewModel.pickImageCompletedContinuation() }
    }

    override fun showResults(images: List<ImageItem>) {
        // Loads the stored imageUri rather than the images passed in, and is skipped while no view
        // is bound.
        binding?.imageView?.let { Glide.with(it).load(viewModel.imageUri).into(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = FragmentFiltersBinding.bind(view)
        binding = b
        super.onViewCreated(view, savedInstanceState)
        // The view model outlives the view, so this check keeps a recreated view from adding the
        // presets a second time.
        if (viewModel.filterItems.isEmpty()) viewModel.filterItems.addAll(FilterItem.all())
        b.rvFilters.layoutManager = LinearLayoutManager(requireContext())
        b.rvFilters.adapter = ItemAdapter(ColorClickListener<FilterItem> { item ->
            viewModel.colorFilter = ColorMatrixColorFilter(item.matrix)
            viewModel.viewModelScope.launch { viewModel.filterItemClickedContinuation() }
        }).apply { setItems(viewModel.filterList) }
        b.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        b.fabSaveFilters.setOnClickListener(ContactActionClickListener(2, this))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view lifecycle is at least CREATED and stops when the view
            // is destroyed, so b is never used after its view is gone.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect { event ->
                    when (event) {
                        is ColorFilterSet -> b.imageView.colorFilter = event.colorFilter
                        // Clears the view model's filter as well as the view's, so both agree that
                        // no filter is active.
                        ClearFilterEvent -> {
                            viewModel.colorFilter = null
                            b.imageView.clearColorFilter()
                        }
                    }
                }
            }
        }
    }
}
