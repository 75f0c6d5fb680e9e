/*
 * Writes the BackgroundType of each newly checked button into the fragment's view model.
 */
package belnotra

import app.imagetools.BackgroundType
import com.google.android.material.button.MaterialButtonToggleGroup
import databinding.FragmentSquarePhotoBinding
import io.japp.norvozo.R
import io.japp.norvozo.ui.belnotra.BelnoTraFragment

/**
 * Sets the background of the squared images (BelnoTraViewModel.background) from the checked
 * white/black/blur button; unchecks change nothing.
 */
class BelnoTraToggleListener(private val binding: FragmentSquarePhotoBinding, private val fragment: BelnoTraFragment) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // In single selection the group also reports the previous button as unchecked, so only the
        // checked event counts.
        if (!isChecked) return
        // Any other id leaves background as it was.
        when (checkedId) {
            R.id.white_btn -> fragment.viewModel.background = BackgroundType.White
            R.id.black_btn -> fragment.viewModel.background = BackgroundType.Black
            R.id.blur_btn -> fragment.viewModel.background = BackgroundType.Blur
        }
    }
}
