/*
 * Continuation for suspending lambdas that reports a fixed arity of 2. Without a completion, it
 * renders itself as the name of its first generic interface.
 */
package coroutines;

import checks.NullChecks;

import continuations.ResumeTarget;

import functions.ArityFunction;
import functions.ReflectionAccess;

public abstract class LambdaContinuation extends ContextContinuation implements ArityFunction {
    public final int arity;

    public LambdaContinuation(ResumeTarget completion) {
        super(completion);
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (this.completion == null) {
            ReflectionAccess.FACTORY.getClass();
            String name = getClass().getGenericInterfaces()[0].toString();
            if (name.startsWith("kotlin.jvm.functions.")) {
                // 21 is the length of "kotlin.jvm.functions.", so
                // "kotlin.jvm.functions.Function2<…>" becomes "Function2<…>".
                name = name.substring(21);
            }
            NullChecks.checkNotNullValue(name, "renderLambdaToString(this)");
            return name;
        }
        // With a completion present, the base class's string is used.
        return super.toString();
    }
}
