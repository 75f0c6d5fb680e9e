package photopicker

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import crashlytics.FirebaseCrashlytics
import app.imagetools.ImageDetailsCoroutine
import app.norvozo.model.ImageItem

abstract class BaseViewModel(
    private val application: Application
) : ViewModel() {

    /**
     * No replay and no buffer: events emitted while nothing collects are dropped, and emit waits
     * for current collectors.
     */
    private val eventChannel = MutableSharedFlow<ImageProcessingEvent>()
    val eventFlow: MutableSharedFlow<ImageProcessingEvent> = eventChannel

    internal val selectedUriList: ArrayList<Uri> = arrayListOf()
    /**
     * Same list instance as selectedUriList, so changes made through either name affect both.
     */
    val selectedUris: ArrayList<Uri> = selectedUriList
    internal val compressedUriList: ArrayList<ImageItem> = arrayListOf()
    val compressedImageItems: ArrayList<ImageItem> = compressedUriList
    val pendingUriList = arrayListOf<Uri>()
    val pendingUris: ArrayList<Uri> = pendingUriList

    fun onImagePickCompleted(data: List<Uri>) {
        selectedUriList.clear()
        selectedUriList.addAll(data)
        // Exceptions are recorded rather than rethrown. On failure, no UpdateImageItems event is
        // sent.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }) {
            // Cleared first, so a failed load leaves the list empty.
            compressedUriList.clear()
            val list = withContext(Dispatchers.IO) {
                ImageDetailsCoroutine(application, selectedUriList)
            }
            compressedUriList.addAll(list)
            // Emits the live list, not a copy, so later changes are visible to receivers.
            eventChannel.emit(ImageProcessingEvent.UpdateImageItems(compressedUriList))
        }
    }

}
