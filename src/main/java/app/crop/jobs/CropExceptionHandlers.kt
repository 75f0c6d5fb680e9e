package app.crop.jobs

import androidx.lifecycle.viewModelScope
import crashlytics.FirebaseCrashlytics
import io.japp.norvozo.ui.crop.CropViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Handler of the copy that opens the crop screen: only records the failure.
 */
class PickImageExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}

/**
 * Handler of the crop save job: prints and records the failure, then reports it to the screen with CropFailedJob.
 */
class CropExceptionHandler(private val viewModel: CropViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(exception)
        viewModel.viewModelScope.launch { CropFailedJob(viewModel) }
    }
}
