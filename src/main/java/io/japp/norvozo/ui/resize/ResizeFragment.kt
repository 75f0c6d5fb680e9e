/*
 * Drives the resize screen: it assembles a ResizeBinding from the layout's views, feeds user input
 * from the seek bar, the percent field and the two pixel fields into ResizeViewModel, and applies
 * actions from the view-model's state back onto the views. Input handlers write view-model fields
 * directly. They send follow-up Action objects on viewModel.actions from the view-model's scope,
 * while a collector of viewModel.state, bound to the view lifecycle, renders each action it
 * receives. Picked URIs replace the view-model's resize list, and showResults fills the pager
 * adapter with processed items. The binding must be assigned in onViewCreated before any listener,
 * collector or public method touches it.
 */
package io.japp.norvozo.ui.resize

import adjust.AdjustItem
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.HiltFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ResizeBinding
import app.imagetools.AnalyticsUtils
import app.imagetools.ItemAdapter
import app.norvozo.model.ImageItem
import io.japp.norvozo.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import photopicker.BaseViewModel
import app.norvozo.resize.ErrorReportingHandler
import app.norvozo.resize.PixelHeightFocusListener
import app.norvozo.resize.PixelWidthFocusListener
import app.norvozo.resize.ResizeActionClickListener
import app.norvozo.resize.ResizeCheckedListener
import app.norvozo.resize.ResizeEditTextFocusListener
import app.norvozo.resize.ResizeMode
import app.norvozo.resize.ResizeModeToggleListener

/**
 * The fragment is its own seek-bar listener, so onProgressChanged below receives every progress
 * change of resizeSeekbar.
 */
class ResizeFragment : HiltFragment(R.layout.fragment_resize, 3), SeekBar.OnSeekBarChangeListener {

    /**
     * The getter is given a JVM name so that it does not clash with the getViewModel() override
     * further down, which returns the same instance typed as BaseViewModel.
     */
    @get:JvmName("getResizeViewModel")
    val viewModel: ResizeViewModel by viewModels()
    /**
     * Assigned only in onViewCreated; onProgressChanged, showResults and clearInputFocus throw if
     * they run before the view exists.
     */
    lateinit var binding: ResizeBinding

    /**
     * One adapter instance lives as long as the fragment, so showResults can refill the pager with
     * items even after the view has been recreated.
     */
    private val adapter = ItemAdapter(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up every view of the layout, failing on the first one that is missing
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        val backButton = view.findViewById<ImageButton>(R.id.backButton)
            ?: missingView(R.id.backButton)
        val imageView = view.findViewById<ImageView>(R.id.imageView)
            ?: missingView(R.id.imageView)
        // Some views are looked up only to check that they exist. They are not passed into the
        // binding.
        view.findViewById<NestedScrollView>(R.id.nestedScrollView)
            ?: missingView(R.id.nestedScrollView)
        val percentBtn = view.findViewById<Button>(R.id.percent_btn)
            ?: missingView(R.id.percent_btn)
        val percentLayout = view.findViewById<ConstraintLayout>(R.id.percent_layout)
            ?: missingView(R.id.percent_layout)
        view.findViewById<TextView>(R.id.percent_tv)
            ?: missingView(R.id.percent_tv)
        val pixelBtn = view.findViewById<Button>(R.id.pixel_btn)
            ?: missingView(R.id.pixel_btn)
        val pixelHeightEditText = view.findViewById<EditText>(R.id.pixel_height_edit_text)
            ?: missingView(R.id.pixel_height_edit_text)
        view.findViewById<TextView>(R.id.pixel_height_tv)
            ?: missingView(R.id.pixel_height_tv)
        val pixelLayout = view.findViewById<ConstraintLayout>(R.id.pixel_layout)
            ?: missingView(R.id.pixel_layout)
        val pixelRatioSwitch = view.findViewById<CheckBox>(R.id.pixel_ratio_switch)
            ?: missingView(R.id.pixel_ratio_switch)
        view.findViewById<TextView>(R.id.pixel_switch_tv)
            ?: missingView(R.id.pixel_switch_tv)
        val pixelWidthEditText = view.findViewById<EditText>(R.id.pixel_width_edit_text)
            ?: missingView(R.id.pixel_width_edit_text)
        view.findViewById<TextView>(R.id.pixel_width_tv)
            ?: missingView(R.id.pixel_width_tv)
        val resizeEditText = view.findViewById<EditText>(R.id.resize_edit_text)
            ?: missingView(R.id.resize_edit_text)
        val resizeSeekbar = view.findViewById<SeekBar>(R.id.resize_seekbar)
            ?: missingView(R.id.resize_seekbar)
        val resizeStartFab = view.findViewById<ExtendedFloatingActionButton>(R.id.resize_start_fab)
            ?: missingView(R.id.resize_start_fab)
        val resizeTabLayout = view.findViewById<TabLayout>(R.id.resize_tab_layout)
            ?: missingView(R.id.resize_tab_layout)
        val resizeViewPager = view.findViewById<ViewPager2>(R.id.resize_viewPager)
            ?: missingView(R.id.resize_viewPager)
        view.findViewById<TextView>(R.id.seekBar_tv)
            ?: missingView(R.id.seekBar_tv)
        val toggleButton = view.findViewById<MaterialButtonToggleGroup>(R.id.toggleButton)
            ?: missingView(R.id.toggleButton)
        view.findViewById<TextView>(R.id.toggle_tv)
            ?: missingView(R.id.toggle_tv)
        val tvResizeInfo = view.findViewById<TextView>(R.id.tv_resize_info)
            ?: missingView(R.id.tv_resize_info)

        // The root view is cast to ConstraintLayout, so the layout's root must be that type or
        // this line throws.
        binding = ResizeBinding(
            view as ConstraintLayout, backButton, imageView, percentBtn,
            percentLayout, pixelBtn, pixelHeightEditText, pixelLayout, pixelRatioSwitch,
            pixelWidthEditText, resizeEditText, resizeSeekbar, resizeStartFab, resizeTabLayout,
            resizeViewPager, toggleButton, tvResizeInfo
        )
        // The base onViewCreated is called only after binding is set, so any base-class code it
        // triggers can already reach the fragment's views.
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The seek bar's upper bound comes from maxPixels, and its starting position is the
            // percent stored in the view model, so the slider reflects state that outlives the
            // view.
            val max = viewModel.maxPixels
            resizeSeekbar.max = max
            resizeSeekbar.progress = viewModel.percent

            val toggleListener = ResizeModeToggleListener(binding, this@ResizeFragment)
            toggleButton.addOnButtonCheckedListener(toggleListener)

            with(resizeViewPager) {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                adapter = this@ResizeFragment.adapter
            }
            // The strategy leaves every tab untouched. The tabs serve only as position markers for
            // the pager pages.
            val tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy =
                TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
            TabLayoutMediator(resizeTabLayout, resizeViewPager, tabConfigurationStrategy).attach()

            resizeSeekbar.setOnSeekBarChangeListener(this@ResizeFragment)
            resizeEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Runs for every edit, including setText calls from onProgressChanged, so the
                    // seek bar and this field keep each other in step.
                    val text = charSequence.toString()
                    AnalyticsUtils.logEvent("on_resize_text_changed", "text" to text)
                    // Text that is empty or not a number becomes 0 and is then raised to 1. For
                    // example, "abc" gives 1, and a value above maxPixels is capped at maxPixels.
                    val percent = (text.toIntOrNull() ?: 0)
                        .coerceIn(1, viewModel.maxPixels)
                    viewModel.percent = percent
                    // The action send and the info-text update run in the view model's scope, so
                    // they finish even if the fragment's view goes away.
                    viewModel.viewModelScope.launch {
                        viewModel.actions.send(ResizeViewModel.Action.SetSeekBarProgress(percent))
                        // Only the first image in the list is used to compute the info text; when
                        // the list is empty, null is passed.
                        val currentImage = viewModel.imagesToResize.firstOrNull()
                        viewModel.updateResizeInfoText(currentImage)
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })

            val focusListener = ResizeEditTextFocusListener(this@ResizeFragment)
            resizeEditText.onFocusChangeListener = focusListener
            val clickListener = ResizeActionClickListener(this@ResizeFragment, 0, binding)
            resizeStartFab.setOnClickListener(clickListener)

            pixelWidthEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The focus guard makes only user typing recompute the other dimension. The
                    // setText that echoes a new width into the unfocused height field therefore
                    // does not trigger a reverse calculation back into width.
                    if (binding.pixelWidthEditText.hasFocus()) {
                        val text = charSequence.toString()
                        AnalyticsUtils.logEvent("on_pixel_width_edit_text_changed", "text" to text)
                        // Width is clamped to the range 1 to 10000, so an empty field counts as 1.
                        val width = (text.toIntOrNull() ?: 0)
                            .coerceIn(1, 10000)
                        viewModel.width = width
                        if (viewModel.keepAspect) {
                            // Height is width divided by ratio, truncated. For example, width 800
                            // with ratio 1.5 gives height 533.
                            viewModel.height = (width / viewModel.ratio).toInt()
                            viewModel.viewModelScope.launch {
                                viewModel.actions.send(
                                    ResizeViewModel.Action.UpdatePixelHeightEditText(viewModel.height)
                                )
                            }
                        }
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })
            pixelWidthEditText.onFocusChangeListener = PixelWidthFocusListener(this@ResizeFragment)
            pixelHeightEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // This guard mirrors the width handler, so a height change caused by
                    // programmatic setText does not feed back.
                    if (binding.pixelHeightEditText.hasFocus()) {
                        val text = charSequence.toString()
                        AnalyticsUtils.logEvent("on_pixel_height_edit_text_changed", "text" to text)
                        val height = (text.toIntOrNull() ?: 0)
                            .coerceIn(1, 10000)
                        viewModel.height = height
                        if (viewModel.keepAspect) {
                            // Width is height multiplied by ratio, truncated. For example, height
                            // 400 with ratio 1.5 gives width 600.
                            viewModel.width = (height * viewModel.ratio).toInt()
                            viewModel.viewModelScope.launch {
                                viewModel.actions.send(
                                    ResizeViewModel.Action.UpdatePixelWidthEditText(viewModel.width)
                                )
                            }
                        }
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })
            pixelHeightEditText.onFocusChangeListener =
                PixelHeightFocusListener(this@ResizeFragment)
            val switchListener = ResizeCheckedListener(this@ResizeFragment)
            pixelRatioSwitch.setOnCheckedChangeListener(switchListener)

            // Back is routed through the activity's dispatcher, so any registered back callbacks
            // still run.
            backButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // Collection runs only while the view lifecycle is at least STARTED and stops with the
        // view, so no action is ever applied to a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect { action ->
                with(binding) {
                    // The when covers six Action types. Any other value falls through to the empty
                    // else branch and is ignored.
                    when (action) {
                        is ResizeViewModel.Action.SetSeekBarProgress -> resizeSeekbar.progress =
                            action.progress

                        is ResizeViewModel.Action.SetWidthAndHeight -> {
                            pixelWidthEditText.setText(action.width.toString())
                            pixelHeightEditText.setText(action.height.toString())
                        }

                        is ResizeViewModel.Action.UpdateResizeInfoText ->
                            tvResizeInfo.text = action.infoString

                        is ResizeViewModel.Action.UpdatePixelWidthEditText -> pixelWidthEditText.setText(
                            action.width.toString()
                        )

                        is ResizeViewModel.Action.UpdatePixelHeightEditText -> pixelHeightEditText.setText(
                            action.height.toString()
                        )

                        is ResizeViewModel.Action.InitResizeViews -> when (action.resizeCheck) {
                            // The two modes are exclusive. One layout is shown and the other is
                            // GONE, so the hidden panel takes up no space.
                            ResizeMode.BY_PERCENT -> {
                                percentLayout.visibility = View.VISIBLE
                                pixelLayout.visibility = View.GONE
                            }

                            ResizeMode.BY_PIXEL -> {
                                percentLayout.visibility = View.GONE
                                pixelLayout.visibility = View.VISIBLE
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The fromUser check skips progress set by code, such as by SetSeekBarProgress, which
        // stops the echo from writing the text field again.
        if (seekBar == binding.resizeSeekbar && fromUser) {
            // Progress 0 is raised to 1, so the stored percent never drops below 1 even when the
            // slider sits at its minimum.
            viewModel.percent = progress.coerceIn(1, viewModel.maxPixels)
            viewModel.viewModelScope.launch {
                if (viewModel.imagesToResize.isNotEmpty())
                    viewModel.updateResizeInfoText(viewModel.imagesToResize.first())
            }
            // Writing the text triggers the percent-field watcher, which stores the same value
            // again and sends SetSeekBarProgress.
            binding.resizeEditText.setText(
                viewModel.percent.toString()
            )
        }
    }

    override fun onStartTrackingTouch(p0: SeekBar?) {
    }

    override fun onStopTrackingTouch(p0: SeekBar?) {
    }

    /**
     * Hands the resize view model to the base class typed as BaseViewModel. It is the same
     * instance as the viewModel property.
     */
    override fun getViewModel(): BaseViewModel = viewModel
    /**
     * Lets the image picker return more than one URI in a single pick.
     */
    override fun allowsMultiple() = true
    override fun onImagesPicked(uris: List<Uri>) {
        viewModel.viewModelScope.launch(ErrorReportingHandler(CoroutineExceptionHandler.Key)) {
            // Each pick replaces the previous list instead of adding to it. The info list is reset
            // so that stale entries from the old images are not reused.
            viewModel.imagesToResize = uris.toMutableList()
            viewModel.imagesToResizeInfo = mutableListOf()
            viewModel.updateResizeInfoText()
        }
    }

    /**
     * Each processed ImageItem becomes an AdjustItem marked selected, and its path is taken from
     * the URI's path.
     */
    override fun showResults(imageItemList: List<ImageItem>) {
        val results = imageItemList.map { item ->
            AdjustItem(
                uri = item.uri,
                name = item.name,
                path = item.uri.path,
                size = item.size,
                date = item.date,
                selected = true
            )
        }
        adapter.setItems(results)
        binding.apply {
            // Tabs show only for 2 to 6 results. For example, a list of 1 or of 7 items hides
            // them, and so does an empty list.
            if (imageItemList.size > 6 || imageItemList.size <= 1) {
                resizeTabLayout.visibility = View.GONE
            } else {
                resizeTabLayout.visibility = View.VISIBLE
            }
            // The preview image is made INVISIBLE rather than GONE, so it still holds its place in
            // the layout while the pager shows the results.
            imageView.visibility = View.INVISIBLE
        }
    }

    /**
     * Removes focus from all three input fields. Later programmatic text changes to the pixel
     * fields then pass over the focus guards and do not recompute the linked dimension.
     */
    fun clearInputFocus() {
        with(binding) {
            resizeEditText.clearFocus()
            pixelHeightEditText.clearFocus()
            pixelWidthEditText.clearFocus()
        }
    }
}
