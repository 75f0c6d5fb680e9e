/*
 * Lets the user pick one image, crop it in UCropActivity and hand the result to a save job. A
 * picked Uri is copied into the cache off the main thread, and the view model's event channel
 * carries the source and destination Uris back to the fragment. The fragment collects that event,
 * builds the crop options and starts the crop activity for a result. A successful result starts
 * CropSaveJob; any other result pops this fragment off the back stack. sourceUri must be set
 * before the event is handled, because the options read its file extension.
 */
package io.japp.norvozo.ui.crop

import adjust.HiltFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.crop.jobs.CropExceptionHandler
import app.crop.jobs.CropSaveJob
import app.crop.jobs.PickImageExceptionHandler
import app.imagetools.cachedFile
import app.imagetools.createCacheFile
import app.imagetools.getCompressFormat
import app.imagetools.getFileExtension
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import app.norvozo.model.ImageItem
import io.japp.norvozo.R
import io.japp.norvozo.databinding.FragmentCropBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photopicker.BaseViewModel

class CropFragment : HiltFragment(R.layout.fragment_crop, 2) {
    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * The view model is scoped to this fragment, so its sourceUri, selectedUris and event channel
     * outlive view recreation.
     */
    private val viewModel by viewModels<CropViewModel>()

    /**
     * Only one image is picked, so onImagesPicked reads just the first Uri.
     */
    override fun allowsMultiple(): Boolean {
        return false
    }

    override fun onImagesPicked(uriList: List<Uri>) {
        // An empty list does nothing and no crop starts.
        uriList.firstOrNull()?.let {
            viewModel.sourceUri = it

            // Runs in viewModelScope so the cache copy is not cancelled with the fragment's view;
            // any failure goes to PickImageExceptionHandler.
            viewModel.viewModelScope.launch(PickImageExceptionHandler(CoroutineExceptionHandler.Key)) {
                val destFile = createCacheFile(viewModel.application)
                val destUri = destFile.toUri()
                // The copy runs on the IO dispatcher, so the main thread stays free.
                val sourceFile =
                    withContext(Dispatchers.IO) { cachedFile(viewModel.application, it) }

                // If cachedFile returns null, no event is sent and the crop screen never opens.
                sourceFile?.toUri()?.let { sourceUri ->
                    viewModel.eventChannel.send(
                        CropViewModel.CropEvent.CallCropActivity(
                            sourceUri, destUri
                        )
                    )
                }
            }
        }
    }

    override fun showResults(imageItemList: List<ImageItem>) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails with a NullPointerException if the layout lacks a required view
        FragmentCropBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        // Collection is suspended while the view lifecycle is below STARTED, so the crop activity
        // is only launched while the fragment is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { event ->
                when (event) {
                    is CropViewModel.CropEvent.CallCropActivity -> {
                        val options = Bundle().apply {
                            putInt(
                                UCrop.Options.EXTRA_TOOL_BAR_COLOR, ContextCompat.getColor(
                                    requireContext(), R.color.black
                                )
                            )
                            putInt(
                                UCrop.Options.EXTRA_STATUS_BAR_COLOR, ContextCompat.getColor(
                                    requireContext(), R.color.black
                                )
                            )
                            putInt(
                                "com.yalantis.ucrop.UcropColorControlsWidgetActive",
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.accent_light
                                )
                            )
                            putInt(
                                "com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(
                                    requireContext(), R.color.textColorPrimaryDark
                                )
                            )
                            putInt(
                                "com.yalantis.ucrop.UcropLogoColor", ContextCompat.getColor(
                                    requireContext(), R.color.background_dark
                                )
                            )
                            putString(
                                "com.yalantis.ucrop.UcropToolbarTitleText",
                                "Crop Photo"
                            )
                            putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, true)
                            // The crop is written in the source's format, which names the saved copy.
                            val extension = viewModel.sourceUri?.let { getFileExtension(requireContext(), it) }
                            putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, getCompressFormat(extension ?: "jpg").name)
                        }

                        val intent = Intent()

                        // The input and output Uris and all the options are merged into one extras
                        // bundle, which UCropActivity reads when it starts.
                        val bundle = Bundle().apply {
                            putParcelable("com.yalantis.ucrop.InputUri", event.sourceUri)
                            putParcelable("com.yalantis.ucrop.OutputUri", event.destUri)
                            putAll(options)
                        }
                        // The intent targets UCropActivity explicitly, and the result comes back
                        // to this fragment's onActivityResult under UCrop.REQUEST_CROP.
                        intent.setClass(requireContext(), UCropActivity::class.java)
                        intent.putExtras(bundle)

                        @Suppress("DEPRECATION")
                        startActivityForResult(intent, UCrop.REQUEST_CROP)
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is only used when it is OK and carries this fragment's crop request code.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The crop's output Uri is read from the same extra key that was used to pass it in.
            val uri = data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
            if (uri != null) {
                // The previous selection is cleared before CropSaveJob starts in viewModelScope,
                // and save errors are routed to CropExceptionHandler.
                viewModel.selectedUris.clear()
                viewModel.viewModelScope.launch(CropExceptionHandler(viewModel)) { CropSaveJob(viewModel, uri) }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // An error result, a cancel or any other code leaves the crop screen by popping the
            // back stack; an OK result with no output Uri does neither.
            parentFragmentManager.popBackStack()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

}
