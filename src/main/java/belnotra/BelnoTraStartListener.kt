package belnotra

import android.view.View
import androidx.lifecycle.viewModelScope
import app.belnotra.coroutine.ConvertAllCoroutine
import app.belnotra.coroutine.ConvertFailedCoroutine
import crashlytics.FirebaseCrashlytics
import databinding.FragmentSquarePhotoBinding
import io.japp.norvozo.ui.belnotra.BelnoTraFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The start button: squares the picked images (ConvertAllCoroutine); a failure is recorded and ends
 * in ConvertFailedCoroutine (error toast and back).
 */
class BelnoTraStartListener(private val binding: FragmentSquarePhotoBinding, private val fragment: BelnoTraFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        // The job adds each saved image to selectedUris, so the list starts empty.
        viewModel.selectedUris.clear()
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(throwable)
            viewModel.viewModelScope.launch { ConvertFailedCoroutine(viewModel)() }
        }
        viewModel.viewModelScope.launch(handler) { ConvertAllCoroutine(viewModel)() }
        // Disabled so that repeated taps do not start a second job.
        binding.squareStartFab.isEnabled = false
        binding.squareStartFab.shrink()
    }
}
