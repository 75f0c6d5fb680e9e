package adjust;

import androidx.lifecycle.k1_2;

import com.google.android.gms.internal.ads.dr;

import coroutinecontext.ContextElement;
import coroutinecontext.ExecutionContext;

import coroutinesupport.ExceptionHandler;

import crashlytics.CrashReporter;

import io.japp.norvozo.ui.adjust.AdjustViewModel;

/**
 * Coroutine exception handler bound to one AdjustViewModel, registered under the ExceptionHandler
 * key.
 */
public final class ViewModelExceptionHandler extends ContextElement implements ExceptionHandler {
    public final AdjustViewModel viewModel;

    public ViewModelExceptionHandler(AdjustViewModel adjustViewModel) {
        super(ExceptionHandler.HandlerKey.INSTANCE);
        viewModel = adjustViewModel;
    }

    @Override
    public final void handleException(ExecutionContext coroutineContext, Throwable th) {
        // Prints and reports the error, then launches SaveButtonCoroutine for the same view model.
        th.printStackTrace();
        CrashReporter.getInstance().recordException(th);
        AdjustViewModel model = viewModel;
        dr.j(k1_2.g(model), null, null, new SaveButtonCoroutine(model, null), 3);
    }
}
