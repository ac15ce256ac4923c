// Stand-in for Kotlin's BaseContinuationImpl.
package coroutines;

import continuations.ExecutionContext;
import continuations.ResumeTarget;

import java.io.Serializable;

public abstract class BaseContinuation implements ResumeTarget, Serializable {
    public final ResumeTarget completion;

    public BaseContinuation(ResumeTarget completion) {
        this.completion = completion;
    }

    @Override
    public abstract ExecutionContext getContext();

    public void releaseIntercepted() {
    }
}
