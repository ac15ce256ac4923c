// Stand-in for kotlinx.coroutines' DispatchedContinuation: wraps a continuation with a reusable slot.
package dispatch;

import continuations.ExecutionContext;
import continuations.ResumeTarget;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Unlike the kotlinx.coroutines class, this keeps no dispatcher and dispatches nothing.
 */
public class DispatchedResume implements ResumeTarget {
    public static final AtomicReferenceFieldUpdater<DispatchedResume, Object> REUSABLE_STATE =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedResume.class, Object.class, "reusable");
    public final ResumeTarget continuation;
    private volatile Object reusable;

    public DispatchedResume(ResumeTarget continuation) {
        this.continuation = continuation;
    }

    @Override
    public ExecutionContext getContext() {
        return this.continuation.getContext();
    }
}
