/*
 * Continuation for suspend lambdas that also reports its function arity through FunctionBase. When
 * it has no completion, toString shows the lambda's first generic interface name instead of the
 * inherited form.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public abstract class LambdaContinuation extends CoroutineContinuation implements FunctionBase<Object> {
    public final int arity;

    public LambdaContinuation(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        // Without a completion, the first generic interface is rendered with the package prefix
        // stripped.
        if (this.completion == null) {
            String renderLambdaToString = getClass().getGenericInterfaces()[0].toString();
            // drop the package prefix of the function interface
            if (renderLambdaToString.startsWith("kotlin.jvm.functions.")) {
                // 21 is the length of the removed prefix, so "kotlin.jvm.functions.Function2<...>"
                // becomes "Function2<...>".
                renderLambdaToString = renderLambdaToString.substring(21);
            }
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(...)");
            return renderLambdaToString;
        }
        return super.toString();
    }
}
