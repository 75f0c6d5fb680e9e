/*
 * Records the chosen output format as a number in the fragment's view model.
 */
package convertlisteners

import com.google.android.material.button.MaterialButtonToggleGroup
import databinding.ConvertBinding
import io.japp.norvozo.ui.convert.ConvertFragment

/**
 * Sets the target format (ConvertViewModel.mode, see OutputFormats) from the checked JPG/PNG/WEBP
 * button; unchecks change nothing.
 */
class ConvertFormatListener(private val binding: ConvertBinding, private val fragment: ConvertFragment) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // Only check events change the mode; the uncheck of the previous button is ignored.
        if (!isChecked) return
        when (checkedId) {
            // JPG is 1, PNG 2 and WEBP 3; other ids keep the current mode.
            binding.jpgBtn.id -> fragment.viewModel.mode = 1
            binding.pngBtn.id -> fragment.viewModel.mode = 2
            binding.webpBtn.id -> fragment.viewModel.mode = 3
        }
    }
}
