package app.norvozo.resize;

import androidx.lifecycle.k1_2;

import com.google.android.gms.internal.ads.dr;

import crashlytics.FirebaseCrashlytics;

import io.japp.norvozo.ui.resize.ResizeViewModel;

import coroutines.CoroutineExceptionHandler;

import coroutinecontext.CoroutineContext;
import coroutinecontext.CoroutineContextElement;

/**
 * Handles failures of the resize job started by the start button. It logs and reports the error,
 * then launches ResizeStartEmitter in the view model's scope.
 */
public final class ResizeRecoveryHandler extends CoroutineContextElement implements CoroutineExceptionHandler {
    public final ResizeViewModel viewModel;

    public ResizeRecoveryHandler(ResizeViewModel viewModel) {
        super(CoroutineExceptionHandler.Key.INSTANCE);
        this.viewModel = viewModel;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        th.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(th);

        ResizeViewModel resizeViewModel  = this.viewModel;
        // The follow-up runs as a new coroutine, so this handler returns without waiting for it.
        dr.j(k1_2.g(resizeViewModel), null, null, new ResizeStartEmitter(resizeViewModel, null), 3);
    }
}
