/*
 * Handles uncaught failures in compression coroutines. It prints the failure, records it with
 * Crashlytics and then launches ResetModel in the same view model's scope.
 */
package app.ui.listeners;

import androidx.lifecycle.ViewModelKt;

import crashlytics.FirebaseCrashlytics;
import io.japp.norvozo.ui.compress.CompressViewModel;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
	public final CompressViewModel model;

	public ExceptionHandler(CompressViewModel model) {
		// Registering under CoroutineExceptionHandler.Key lets the coroutine machinery find this
		// element in a context.
		super(CoroutineExceptionHandler.Key);
		this.model = model;
	}

	@Override
	public void handleException(CoroutineContext context, Throwable exception) {
		exception.printStackTrace();
		FirebaseCrashlytics.getInstance().recordException(exception);
		final CompressViewModel model = this.model;
		BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetModel(model, null));
	}
}
