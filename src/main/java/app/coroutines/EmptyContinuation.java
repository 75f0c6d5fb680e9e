/*
 * Base continuation whose context is always the empty coroutine context, so it carries no
 * dispatcher, interceptor or other elements.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class EmptyContinuation extends BaseContinuation {

    public EmptyContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
