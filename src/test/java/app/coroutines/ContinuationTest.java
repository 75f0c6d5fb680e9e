/*
 * Tests LambdaContinuation and EmptyContinuation through a small suspend body that appends "!". It
 * checks how results and failures reach the completion, which context is inherited, the state
 * after finishing and the string form.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineName;
import org.junit.Test;

public class ContinuationTest {
    static class Done implements Continuation<Object> {
        final CoroutineContext context = new CoroutineName("job");
        Object result;

        public CoroutineContext getContext() { return context; }

        public void resumeWith(Object result) { this.result = result; }
    }

    static class Shout extends LambdaContinuation implements Function1<Object, Object> {
        Shout(Continuation<Object> completion) { super(1, completion); }

        public Object invokeSuspend(Object result) {
            // Throwing here drives the failure path; the exception should reach the completion as
            // a failed result.
            if (result == null) throw new IllegalStateException("no input");
            return result + "!";
        }

        public Object invoke(Object input) { return invokeSuspend(input); }
    }

    @Test
    public void resumeRunsTheBodyAndPassesItsOutcomeOn() {
        Done done = new Done();
        Shout shout = new Shout(done);
        assertSame(done.context, shout.getContext());
        shout.resumeWith("hi");
        assertEquals("hi!", done.result);
        // After completing, intercepted is set to the completed marker.
        assertSame(CompletedContinuation.INSTANCE, shout.intercepted);
        new Shout(done).resumeWith(null);
        assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(done.result));
        // With no completion, toString gives the lambda's function type.
        assertEquals("Function1<java.lang.Object, java.lang.Object>", new Shout(null).toString());
        EmptyContinuation empty = new EmptyContinuation(done) {
            public Object invokeSuspend(Object result) { return result; }
        };
        // EmptyContinuation ignores done's CoroutineName and reports the empty context.
        assertSame(EmptyCoroutineContext.INSTANCE, empty.getContext());
    }
}
