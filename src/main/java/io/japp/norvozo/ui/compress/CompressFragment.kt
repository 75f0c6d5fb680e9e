/*
 * Drives an image compression settings screen where a toggle switches between quality and
 * target-size modes, and a seek bar and a text field edit the same view-model value, each keeping
 * the other in step. updateForMode sets the seek bar range, the labels and the unit popup for a
 * mode. It runs when the view is created and again whenever an InitCompressViews action arrives on
 * the view model's stateFlow. Text edits clamp the value, store it in the view model and send
 * SetSeekBarProgress through actionChannel, while seek bar drags store the value and rewrite the
 * text. Picked images are shown as AdjustItem pages in a ViewPager2 with a dot tab indicator.
 */
package io.japp.norvozo.ui.compress

import adjust.AdjustItem
import adjust.HiltFragment
import adjust.OnClickDispatcher
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.PopupMenu
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentCompressBinding
import app.imagetools.AnalyticsUtils
import app.imagetools.ItemAdapter
import app.norvozo.model.ImageItem
import io.japp.norvozo.R
import kotlinx.coroutines.launch
import app.ui.listeners.ButtonClickListener
import app.ui.listeners.CheckedListener
import app.ui.listeners.ClickHandler
import app.ui.listeners.CompressMode
import app.ui.listeners.FocusListener
import listeners.MenuActionClickListener
import app.ui.listeners.ToggleGroupListener
import menuactions.SizeMenuItemClickListener

/**
 * Acts as its own SeekBar listener, and only onProgressChanged does any work, since the touch
 * start and stop callbacks are empty.
 */
class CompressFragment : HiltFragment(R.layout.fragment_compress, 1),
    SeekBar.OnSeekBarChangeListener {
    override fun allowsMultiple(): Boolean {
        return true
    }

    override fun onImagesPicked(uris: List<Uri>) {
        viewModel
    }

    /**
     * Returns the same instance as the private viewModel property, whose getter is renamed by
     * JvmName so it does not clash with this method on the JVM.
     */
    public override fun getViewModel(): CompressViewModel {
        return viewModel
    }

    @get:JvmName("getCompressViewModel")
    private val viewModel: CompressViewModel by viewModels()
    lateinit var binding: FragmentCompressBinding
    /**
     * Owned by the fragment, this adapter backs compressViewPager from onViewCreated and is
     * refilled by showResults.
     */
    private val adapter = ItemAdapter(null)

    /**
     * Replaces the adapter's items with one AdjustItem per ImageItem, copying id, uri, name, size
     * and date and passing true as the last argument.
     */
    override fun showResults(imageItemList: List<ImageItem>) {
        adapter.setItems(imageItemList.map { imageItem ->
            AdjustItem(
                imageItem.id,
                imageItem.uri,
                imageItem.name,
                imageItem.size,
                imageItem.date,
                true
            )
        })

        // The dot tabs show only for 2 to 6 images, so a single image or seven images both hide
        // them.
        if (imageItemList.size !in 2..6) {
            binding.compressTabLayout.visibility = View.GONE
        } else {
            binding.compressTabLayout.visibility = View.VISIBLE
        }
        // INVISIBLE keeps the image view's layout space, unlike GONE.
        binding.imageView.visibility = View.INVISIBLE
    }

    /**
     * Both branches rewrite the seek bar max and progress and the text field, and the quality
     * branch clears the unit label's click listener so the size popup set by the size branch can
     * no longer open.
     */
    private fun updateForMode(checkedId: CompressMode) {
        when (checkedId) {
            CompressMode.BY_QUALITY -> {
                binding.compressSeekbar.max = viewModel.maxQuality
                binding.compressSeekbar.progress = viewModel.quality
                binding.compressEditText.setText(viewModel.quality.toString())
                binding.dropDownButton.visibility = View.GONE
                binding.llDimenCheckContainer.visibility = View.GONE
                binding.percentTv.text = "%"
                binding.seekBarTv.text = "Quality"
                binding.percentTv.setOnClickListener(null)
            }
            CompressMode.BY_SIZE -> {
                binding.cbOriginalDimen.isChecked = viewModel.enabled
                binding.llDimenCheckContainer.visibility = View.VISIBLE
                binding.compressSeekbar.max = viewModel.maxSize
                binding.compressSeekbar.progress = viewModel.size
                binding.compressEditText.setText(viewModel.getDisplayValue())
                binding.dropDownButton.visibility = View.VISIBLE
                // Only size_kb shows KB, and any other selected unit id shows MB.
                binding.percentTv.text = if (viewModel.sizeUnitId == R.id.size_kb) "KB" else "MB"
                binding.seekBarTv.text = "Size"
                binding.percentTv.setOnClickListener {
                    // Anchor the popup to the unit label
                    val anchorView = binding.percentTv

                    anchorView.isPressed = true

                    val popupMenu = PopupMenu(requireContext(), anchorView).apply {
                        // Inflate the menu
                        menuInflater.inflate(R.menu.size_menu, menu)

                        // Menu choices go to SizeMenuItemClickListener, which is given this
                        // fragment.
                        setOnMenuItemClickListener(
                            SizeMenuItemClickListener(
                                this@CompressFragment
                            )
                        )
                    }

                    popupMenu.show() // Show the menu
                }
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Skipping changes not made by the user breaks a loop, because setting progress in the
        // SetSeekBarProgress collector below calls back here with fromUser false.
        if (seekBar == binding.compressSeekbar && fromUser) {
            if (viewModel.mode == CompressMode.BY_QUALITY) {
                // Quality may reach 0, but size is held at 1 or more.
                viewModel.quality = progress.coerceIn(0, viewModel.maxQuality)
            } else {
                viewModel.size =
                    progress.coerceIn(/* minimumValue = */ 1, viewModel.maxSize)
            }
            // Writing the text fires the TextWatcher from onViewCreated, which parses it back,
            // stores it again and sends SetSeekBarProgress.
            binding.compressEditText.setText(viewModel.getDisplayValue())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned first because updateForMode and every listener set up below read
        // it.
        binding = FragmentCompressBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        // Sets the controls for whatever mode the view model already holds, so a recreated view
        // matches it.
        updateForMode(viewModel.mode)
        binding.toggleButton.addOnButtonCheckedListener(
            ToggleGroupListener(
                binding,
                this
            )
        )

        binding.dropDownButton.setOnClickListener(MenuActionClickListener(1, this))
        binding.compressSeekbar.setOnSeekBarChangeListener(this)
        binding.compressEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // Logs the full field text on every change.
                AnalyticsUtils.logEvent("compress_on_text_changed", "text" to text)
                if (viewModel.mode == CompressMode.BY_QUALITY) {
                    // Empty or non-numeric text counts as 0, and any number above maxQuality
                    // becomes maxQuality.
                    val quality = (text.toIntOrNull() ?: 0).coerceIn(0, viewModel.maxQuality)
                    viewModel.quality = quality
                    // send suspends, so it is launched in the view model's scope from this
                    // non-coroutine callback.
                    viewModel.viewModelScope.launch {
                        viewModel.actionChannel.send(CompressViewModel.Action.SetSeekBarProgress(quality))
                    }
                } else {
                    // Text that is not a number gives 0, which the clamp below raises to 1.
                    val value = text.toFloatOrNull() ?: 0f
                    // The size is kept in KB, so values typed in MB are converted
                    val size = (if (viewModel.sizeUnitId != R.id.size_kb) value * 1024f else value)
                        .toInt().coerceIn(1, viewModel.maxSize)
                    viewModel.size = size
                    viewModel.viewModelScope.launch {
                        viewModel.actionChannel.send(CompressViewModel.Action.SetSeekBarProgress(size))
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.compressEditText.onFocusChangeListener = FocusListener(this)

        binding.compressStartFab.setOnClickListener(
            ClickHandler(
                this,
                0,
                binding
            )
        )

        binding.compressViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.compressViewPager.adapter = adapter
        // Every tab gets the same dot_selector icon, so the tabs work as page dots for the pager.
        TabLayoutMediator(
            binding.compressTabLayout,
            binding.compressViewPager,
            TabLayoutMediator.TabConfigurationStrategy { t, _ ->
                t.setIcon(R.drawable.dot_selector)
            }).attach()

        binding.backButton.setOnClickListener(
            OnClickDispatcher(1, this)
        )
        binding.cbOriginalDimen.setOnCheckedChangeListener(CheckedListener(this))
        binding.llDimenCheckContainer.setOnClickListener(ButtonClickListener(0, binding))

        // Collection is tied to the view lifecycle and is suspended whenever that lifecycle drops
        // below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect {
                when (it) {
                    is CompressViewModel.Action.InitCompressViews -> {
                        updateForMode(it.compressCheck)
                    }
                    is CompressViewModel.Action.SetSeekBarProgress -> {
                        binding.compressSeekbar.progress = it.progress
                    }
                }
            }
        }
    }
}
