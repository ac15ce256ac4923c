// Stand-in for Kotlin's CompletedContinuation: marks a released continuation.
package coroutines;

import continuations.ExecutionContext;
import continuations.ResumeTarget;

public final class ReleasedContinuation implements ResumeTarget {
    public static final ReleasedContinuation INSTANCE = new ReleasedContinuation();

    @Override
    public ExecutionContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }
}
