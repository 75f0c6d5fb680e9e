package photopicker

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import crashlytics.FirebaseCrashlytics
import app.imagetools.imageDetailsCoroutine
import app.norvozo.model.ImageItem

abstract class BaseViewModel(
    val application: Application
) : ViewModel() {

    /**
     * No replay and no buffer: events emitted while nothing collects are dropped, and emit waits
     * for current collectors.
     */
    val eventChannel = MutableSharedFlow<ImageProcessingEvent>()
    val eventFlow: MutableSharedFlow<ImageProcessingEvent> = eventChannel

    /**
     * The outputs of a job. Same list instance as selectedUris, so changes made through either
     * name affect both.
     */
    internal val selectedUriList: ArrayList<Uri> = arrayListOf()
    val selectedUris: ArrayList<Uri> = selectedUriList
    internal val imageDetailList: ArrayList<ImageItem> = arrayListOf()
    val imageDetails: ArrayList<ImageItem> = imageDetailList
    /** The picked images: the inputs that the jobs read. */
    val pendingUriList = arrayListOf<Uri>()
    val pendingUris: ArrayList<Uri> = pendingUriList
    /** The load of the last pick; a new pick cancels it. */
    private var loadJob: Job? = null

    fun onImagePickCompleted(data: List<Uri>) {
        pendingUriList.clear()
        pendingUriList.addAll(data)
        // Exceptions are recorded rather than rethrown. On failure, no UpdateImageItems event is
        // sent.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }) {
            // Cleared first, so a failed load leaves the list empty.
            imageDetailList.clear()
            val list = withContext(Dispatchers.IO) {
                imageDetailsCoroutine(application, pendingUriList)
            }
            imageDetailList.addAll(list.orEmpty())
            // Emits the live list, not a copy, so later changes are visible to receivers.
            eventChannel.emit(ImageProcessingEvent.UpdateImageItems(imageDetailList))
        }
    }

}
