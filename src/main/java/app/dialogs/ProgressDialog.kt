package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ProgressDialogBinding

/**
 * Progress of a batch job: "max_progress" images; the tool screen moves the bar and the "p/max"
 * text as the job's JobProgress events arrive.
 */
class ProgressDialog : HiltBottomSheetCore() {
    lateinit var binding: ProgressDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgressDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val max = requireArguments().getInt("max_progress")
        binding.progressBar.max = max
        binding.progressText.text = "0/$max"
    }
}
