/*
 * Shows one picked photo in a zoomable viewer with plus and minus buttons. onViewCreated binds the
 * child views by hand, wires the click listeners and collects the view model's events while the
 * view is started. onImagesPicked sends the first picked URI into the view model's event channel.
 * That collector turns each event into loading the image and hiding the placeholder. Zoom taps go
 * through onClick, which uses the shared center field.
 */
package io.japp.norvozo.ui.superzoom

import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.japp.norvozo.R
import app.ui.base.HiltFragment
import io.japp.norvozo.databinding.SuperZoomBinding
import photopicker.BaseViewModel
import app.norvozo.model.ImageItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SuperZoomFragment : HiltFragment(R.layout.fragment_super_zoom, 4), View.OnClickListener {

    private val viewModel: SuperZoomViewModel by viewModels()

    lateinit var binding: SuperZoomBinding

    @JvmField
    var center: PointF? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Id of the child view looked up last; reported if that view is missing
        var missingId = R.id.backButton
        // Each failed lookup returns from bind with missingId naming the view it was looking for,
        // so control falls through to the throw below. A full binding reaches the plain return,
        // which skips the throw.
        run bind@{
            val backButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.backButton) ?: return@bind
            missingId = R.id.imageView
            val imageView = ViewBindings.findChildViewById<SubsamplingScaleImageView>(view, R.id.imageView)
                    ?: return@bind
            missingId = R.id.minus_fab
            val minusFab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.minus_fab) ?: return@bind
            missingId = R.id.placeholderImageView
            val placeholderImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.placeholderImageView)
                    ?: return@bind
            missingId = R.id.plus_fab
            val plusFab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.plus_fab) ?: return@bind
            binding = SuperZoomBinding(
                    view as ConstraintLayout, backButton, imageView, minusFab, placeholderImageView, plusFab
            )
            // Runs only after binding is assigned, so the base class and the listeners below can
            // rely on it.
            super.onViewCreated(view, savedInstanceState)
            binding.plusFab.setOnClickListener(this)
            binding.minusFab.setOnClickListener(this)
            binding.backButton.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            // Collection pauses while the view is below STARTED and ends with the view lifecycle,
            // so events are only applied to a live binding.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.events.collect { event ->
                    when (event) {
                        is SuperZoomViewModel.SuperZoomEvent.UpdateImageView -> {
                            binding.placeholderImageView.visibility = View.GONE
                            binding.imageView.setImage(ImageSource.uri(event.sourceUri))
                            // Rotates the image by its EXIF orientation tag instead of showing the
                            // raw pixel orientation.
                            binding.imageView.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
                            binding.imageView.setOnImageEventListener(
                                    SuperZoomImageListener(this@SuperZoomFragment)
                            )
                        }
                    }
                }
            }
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onClick(view: View) {
        if (view == binding.plusFab) {
            // Each tap adds 0.5 to the current scale, so 1.0 becomes 1.5. The center passed is
            // whatever was last stored in the field, possibly null.
            binding.imageView.setScaleAndCenter(binding.imageView.scale + 0.5f, center)
        } else if (view == binding.minusFab) {
            // Each tap subtracts 0.5, so 1.5 becomes 1.0.
            binding.imageView.setScaleAndCenter(binding.imageView.scale - 0.5f, center)
        }
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }    

    override fun allowsMultiple() = false    

    override fun onImagesPicked(uris: List<Uri>) {
        // Only the first URI is used, and an empty list sends nothing.
        uris.firstOrNull()?.let { photoUri ->
            with(viewModel) {
                // Launched in viewModelScope, so the send can wait for the channel without
                // depending on the view's lifecycle.
                viewModelScope.launch {
                    eventChannel.send(SuperZoomViewModel.SuperZoomEvent.UpdateImageView(photoUri))
                }
            }
        }
    }

    /**
     * Picked results arrive through onImagesPicked, so this override does nothing.
     */
    override fun showResults(imageItemList: List<ImageItem>) {}
}
