/*
 * Shows a color picker screen whose palette image and color name labels are driven by events from
 * ColorPickerViewModel. onViewCreated binds the layout, attaches the click and color listeners,
 * and collects the view model's events while the view is at least started. When images are picked,
 * the first URI is decoded off the main thread and sent into the view model's event channel. That
 * event returns through ColorPickerStateCollector, which sets the palette drawable; name events
 * set the label text and colors.
 */
package io.japp.norvozo.ui.colorpicker

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.base.ClickDispatcher
import app.ui.base.ColorPickerCallback
import app.ui.base.HiltFragment
import app.ui.base.LoggingExceptionHandler
import base.MainLayoutClickListener
import databinding.ColorPickerBinding
import app.imagetools.bitmapFromUriCoroutine as bitmapFromUri
import io.japp.norvozo.R
import io.japp.norvozo.ui.colorpicker.ColorPickerViewModel.ColorPickerEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.norvozo.model.ImageItem
import photopicker.BaseViewModel

class ColorPickerFragment : HiltFragment(R.layout.fragment_color_picker, 0) {
    private val viewModel: ColorPickerViewModel by viewModels()
    private lateinit var binding: ColorPickerBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before anything else so the lateinit binding is ready for the listener setup
        // below.
        binding = ColorPickerBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        // Set up button and colorpickerview listeners
        binding.backButton.setOnClickListener(ClickDispatcher(0, this))
        binding.colorPickerView.setColorListener(ColorPickerCallback(this, binding))
        binding.mainLayout.setOnClickListener(MainLayoutClickListener(this))

        // Launch coroutine in the view lifecycle scope
        val activity = viewLifecycleOwner
        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // when the view lifecycle ends, so the collector never touches a destroyed binding.
        activity.lifecycleScope.launchWhenStarted {
            // Set up flow listener
            viewModel.events.collect(ColorPickerStateCollector())
        }
    }

    public override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Returns false, which matches onImagesPicked reading only the first URI.
     */
    override fun allowsMultiple(): Boolean {
        return false
    }

    private inner class ColorPickerStateCollector : FlowCollector<ColorPickerEvent> {
        override suspend fun emit(event: ColorPickerEvent) {
            when (event) {
                is ColorPickerEvent.UpdateImageView -> {
                    binding.placeholderImageView.visibility = View.GONE
                    // A null bitmap becomes a null drawable, but the placeholder is hidden either
                    // way.
                    val bitmap = event.bitmap?.let { BitmapDrawable(resources, it) }
                    binding.colorPickerView.setPaletteDrawable(bitmap)
                }

                is ColorPickerEvent.UpdateColorName -> {
                    binding.colorNameTv.text = event.name
                    binding.colorNameTv.setTextColor(event.bgColor)
                    binding.colorCodeTv.setTextColor(event.bgColor)
                }
            }
        }
    }

    override fun onImagesPicked(uris: List<Uri>) {
        val model = viewModel
        // Only the first URI is used; an empty list makes first() throw before anything is
        // launched.
        val uri = uris.first()
        // Runs in viewModelScope, so decoding continues if the fragment's view is recreated, and
        // any failure goes to the logging handler instead of crashing.
        model.viewModelScope.launch(LoggingExceptionHandler(CoroutineExceptionHandler)) {
            val events = model.eventChannel
            val application = model.application
            // Load the picked image scaled to at most 1500x1500
            val bitmap = withContext(Dispatchers.IO) {
                bitmapFromUri(application, uri, 1500, 1500)
            }
            events.send(ColorPickerEvent.UpdateImageView(bitmap))
        }
    }

    override fun showResults(imageItemList: List<ImageItem>) {
    }
}
