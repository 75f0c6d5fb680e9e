package filterscreen

import androidx.lifecycle.viewModelScope
import app.filters.coroutines.saveFailedContinuation
import crashlytics.FirebaseCrashlytics
import io.japp.norvozo.ui.filters.FiltersViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Handler of the filters save job: prints and records the failure, then reports it to the screen.
 */
class FiltersCoroutineContext(private val viewModel: FiltersViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(exception)
        viewModel.viewModelScope.launch { viewModel.saveFailedContinuation() }
    }
}
