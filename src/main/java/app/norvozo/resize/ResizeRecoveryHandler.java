/*
 * Installed by ResizeActionClickListener when the batch resize coroutine is launched; its only
 * state is the view model whose scope it reuses for the follow-up work.
 */
package app.norvozo.resize;

import androidx.lifecycle.ViewModelKt;

import crashlytics.FirebaseCrashlytics;

import io.japp.norvozo.ui.resize.ResizeViewModel;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles failures of the resize job started by the start button. It logs and reports the error,
 * then launches ResizeFailedEmitter in the view model's scope.
 */
public final class ResizeRecoveryHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ResizeViewModel viewModel;

    public ResizeRecoveryHandler(ResizeViewModel viewModel) {
        // Registering under CoroutineExceptionHandler.Key is what lets the coroutine machinery
        // find this element in the context and route uncaught exceptions to it.
        super(CoroutineExceptionHandler.Key);
        this.viewModel = viewModel;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        th.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(th);

        ResizeViewModel resizeViewModel  = this.viewModel;
        // The follow-up coroutine gets an empty extra context, so it does not carry this handler;
        // it runs in the view model's scope and is cancelled with it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(resizeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ResizeFailedEmitter(resizeViewModel).emit(continuation));
    }
}
