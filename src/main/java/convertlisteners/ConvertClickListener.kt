package convertlisteners

import android.view.View
import androidx.lifecycle.viewModelScope
import app.convert.jobs.ConvertBatchJob
import app.convert.jobs.ConvertFailedJob
import crashlytics.FirebaseCrashlytics
import databinding.ConvertBinding
import io.japp.norvozo.ui.convert.ConvertFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The start button: converts the picked images (ConvertBatchJob); a failure is recorded and ends in
 * ConvertFailedJob (error toast and back).
 */
class ConvertClickListener(private val binding: ConvertBinding, private val fragment: ConvertFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        // The job adds each saved image to selectedUris, so the list starts empty.
        viewModel.selectedUris.clear()
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(throwable)
            viewModel.viewModelScope.launch { ConvertFailedJob(viewModel) }
        }
        viewModel.viewModelScope.launch(handler) { ConvertBatchJob(viewModel) }
        // Disabled so that repeated taps do not start a second job.
        binding.convertStartFab.isEnabled = false
        binding.convertStartFab.shrink()
    }
}
