/*
 * Coroutine exception handler bound to one AdjustViewModel. Uncaught failures in coroutines that
 * carry it are printed, recorded to Crashlytics and followed by the save-failed step for that
 * model.
 */
package adjust;

import crashlytics.FirebaseCrashlytics;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import io.japp.norvozo.ui.adjust.AdjustViewModel;

public final class ViewModelExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final AdjustViewModel viewModel;

    public ViewModelExceptionHandler(AdjustViewModel adjustViewModel) {
        // Registering under CoroutineExceptionHandler.Key makes this element the context's
        // exception handler; a context holds at most one element per key.
        super(CoroutineExceptionHandler.Key);
        viewModel = adjustViewModel;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // Prints and reports the error, then launches onSaveFailed for the same view model.
        th.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(th);
        AdjustViewModel model = viewModel;
        SaveFailedCoroutineKt.onSaveFailed(model);
    }
}
