package app.norvozo.resize;

import crashlytics.FirebaseCrashlytics;

import coroutines.CoroutineExceptionHandler;

import coroutinecontext.CoroutineContext;
import coroutinecontext.CoroutineContextElement;

/**
 * Coroutine exception handler that only records the throwable to Crashlytics. The context argument
 * is ignored and nothing is rethrown.
 */
public final class ErrorReportingHandler extends CoroutineContextElement implements CoroutineExceptionHandler {
    public ErrorReportingHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        FirebaseCrashlytics.getInstance().recordException(th);
    }
}
