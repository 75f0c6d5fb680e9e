/*
 * Base screen for picking images and following a processing job. On view creation it does one of
 * three things: loads preselected images from its arguments, reshows images the view model still
 * holds, or opens a chooser sheet. It then collects the view model's events for the whole view
 * lifetime. Those events drive a progress dialog found by tag, open ResultFragment when a job
 * finishes, and leave the screen when a job fails. Subclasses supply the view model, whether
 * several images are allowed, and how picks and image details are shown. Camera, gallery and
 * chooser results go to callback objects that receive this fragment.
 */
package photopicker

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.result.contract.ActivityResultContracts
import app.dialogs.ChooseImageSheet
import app.dialogs.ProgressDialog
import app.imagetools.replaceFragmentWithAnimation
import app.norvozo.result.ResultFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import io.japp.norvozo.R
import android.widget.Toast
import app.norvozo.model.ImageItem
import app.norvozo.model.ImageList

/**
 * contentLayoutId is passed unchanged to BaseHiltFragment.
 */
abstract class BasePhotoPickerFragment(
    contentLayoutId: Int
) : BaseHiltFragment(contentLayoutId) {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Read from the "image_data" argument in onViewCreated; it stays null when there are no
     * arguments or no such entry.
     */
    private var selectedImageData: ImageList? = null
    @JvmField
    var imageUri: Uri? = null
    /**
     * Copied from the "fragment_id" argument and forwarded in the bundles given to ProgressDialog
     * and ResultFragment.
     */
    private var fragmentIdValue: Int = 1

    protected abstract fun allowsMultiple(): Boolean
    protected abstract fun getViewModel(): BaseViewModel
    protected abstract fun onImagesPicked(images: List<Uri>)
    protected abstract fun showResults(images: List<ImageItem>)

    /**
     * Registered in a property initializer so that registration happens while the fragment is
     * being constructed, which the Activity Result API requires before the fragment is created.
     */
    @JvmField
    internal val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CameraResultCallback(this)
    )

    @JvmField
    internal val imagePickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ImagePickResultCallback(this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fallback of 1 applies only when arguments is null. Arguments that lack "fragment_id"
        // give getInt's default of 0.
        fragmentIdValue = arguments?.getInt("fragment_id") ?: 1
        selectedImageData = arguments?.getParcelable("image_data")
        // Results posted under this key by child fragments, such as the chooser sheet added below,
        // are delivered once the view is at least STARTED. The listener is removed when the view
        // is destroyed.
        childFragmentManager.setFragmentResultListener(
            "choose_image_request_key",
            viewLifecycleOwner,
            PhotoPickerCallback(this)
        )

        // Without preselected images, let the user choose a source first
        selectedImageData?.uris?.let { images ->
            getViewModel().onImagePickCompleted(images)
            // let yields Unit here, so the branch below runs only when image_data or its uris is
            // null.
            onImagesPicked(images)
        } ?: when {
            // Back on this screen (e.g. from the result screen): the picked images are kept.
            getViewModel().pendingUriList.isNotEmpty() -> showResults(getViewModel().imageDetails)
            // A sheet still open before a configuration change is restored by the fragment manager.
            savedInstanceState == null -> childFragmentManager.beginTransaction()
                .add(ChooseImageSheet(), "ChooseImageBottomSheetDialog")
                .commit()
            else -> Unit
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collection running while the view exists, even when it is stopped. No
            // branch below suspends, so collectLatest never cuts a handler short.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The view model creates this flow with no replay, so events emitted while no view
                // is collecting are dropped.
                getViewModel().eventFlow.collectLatest { event ->
                    when (event) {
                        is ImageProcessingEvent.JobProgress -> {
                            // The dialog is added asynchronously, so it may not be found yet.
                            // Progress events that arrive before it is attached are skipped.
                            val progressDialog = childFragmentManager
                                .findFragmentByTag("compress_progress_dialog") as? ProgressDialog
                            progressDialog?.let { dialog ->
                                dialog.binding.progressBar.max = event.progressMax
                                dialog.binding.progressBar.progress = event.progress
                                // For example, progress 3 with progressMax 10 shows "3/10".
                                val progressText = event.progress.toString() +
                                        "/" + event.progressMax.toString()
                                dialog.binding.progressText.text = progressText
                            }
                        }
                        is ImageProcessingEvent.JobFinished -> {
                            val progressDialog = childFragmentManager
                                .findFragmentByTag("compress_progress_dialog") as? ProgressDialog
                            // Allowing state loss lets the dismissal succeed even when the job
                            // ends after state has been saved.
                            progressDialog?.let { dialog ->
                                dialog.dismissAllowingStateLoss()
                            }
                            val uriData = event.resultUriData
                            val bundle = bundleOf(
                                "fragment_id" to fragmentIdValue,
                                "result_data" to uriData
                            )
                            val fragment = ResultFragment()
                            fragment.arguments = bundle
                            replaceFragmentWithAnimation(fragment, "ResultFragment", "BasePhotoPickerFragment")
                        }
                        is ImageProcessingEvent.ShowProgressDialog -> {
                            val bundle = bundleOf(
                                "max_progress" to event.progressMax,
                                "fragment_id" to fragmentIdValue
                            )
                            val progressDialog = ProgressDialog()
                            progressDialog.arguments = bundle
                            // Back presses and outside taps cannot close the dialog; in this class
                            // it closes in the JobFinished branch.
                            progressDialog.isCancelable = false
                            // Events also arrive while the app is in the background, after state
                            // is saved, so the dialog and the result screen commit allowing state loss.
                            childFragmentManager.beginTransaction()
                                .add(progressDialog, "compress_progress_dialog")
                                .commitAllowingStateLoss()
                        }
                        is ImageProcessingEvent.UpdateImageItems -> {
                            // In BaseViewModel this list is the view model's own imageDetailList
                            // instance, not a copy.
                            showResults(event.imageItems)
                        }
                        is ImageProcessingEvent.JobFailed -> {
                            // A null message falls back to the generic error string.
                            Toast.makeText(
                                requireContext(),
                                event.message ?: getString(R.string.something_went_wrong),
                                Toast.LENGTH_LONG
                            ).show()
                            // Leaves this screen after a failure.
                            // One that came in the background waits until the screen is started again.
                            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                // Popping the parent's back stack removes this picker screen.
                                parentFragmentManager.popBackStack()
                            }
                        }
                    }
                }
            }
        }
    }


}
