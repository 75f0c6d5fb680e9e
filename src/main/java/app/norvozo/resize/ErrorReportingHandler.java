/*
 * Coroutine exception handler that sends each uncaught coroutine exception to the crash reporter
 * and does nothing else. Unlike ResizeRecoveryHandler, it takes its context key from the caller
 * rather than fixing CoroutineExceptionHandler.Key.
 */
package app.norvozo.resize;

import crashlytics.FirebaseCrashlytics;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorReportingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ErrorReportingHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        FirebaseCrashlytics.getInstance().recordException(th);
    }
}
