/*
 * Wraps a completion continuation together with the coroutine context it runs in, taking that
 * context from the completion unless one is passed in. getContext insists that the context is
 * non-null. releaseIntercepted hands any intercepted continuation other than this one back to the
 * context's ContinuationInterceptor, then stores the CompletedContinuation marker.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineContinuation extends BaseContinuation {

    public final CoroutineContext _context;

    public CoroutineContinuation(Continuation<Object> continuation) {
        // A null completion leaves the stored context null, so a later getContext call fails the
        // non-null check.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    public CoroutineContinuation(Continuation<Object> continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public transient Continuation<Object> intercepted;

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // Nothing is released when no interception happened (null) or when the continuation
        // intercepted to itself.
        if (continuation != null && continuation != this) {
            // The context must contain an interceptor here, because the non-null check throws
            // otherwise.
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
