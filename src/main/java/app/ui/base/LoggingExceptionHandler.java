/*
 * Coroutine exception handler that sends every exception it receives to Firebase Crashlytics as a
 * recorded non-fatal and ignores the context. The caller supplies the element key.
 */
package app.ui.base;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import crashlytics.FirebaseCrashlytics;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public LoggingExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Nothing is rethrown or logged locally, so the coroutine failure is only recorded.
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
