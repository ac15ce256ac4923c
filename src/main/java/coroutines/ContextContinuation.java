/*
 * Base continuation that carries an ExecutionContext and the continuation it was intercepted into.
 * When no context is given, it takes the context from its completion. releaseIntercepted needs an
 * interceptor element in the context and a DispatchedResume as the intercepted target. If the
 * target's reusable slot holds a CancellableResume, its parent handle is disposed. Afterwards the
 * field always holds the ReleasedContinuation marker.
 */
package coroutines;

import checks.NullChecks;

import continuations.ContextElement;
import continuations.ExecutionContext;
import continuations.Interceptor;
import continuations.InterceptorKey;
import continuations.ResumeTarget;

import dispatch.DispatchedResume;
import dispatch.ReuseMarkers;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import jobs.CancellableResume;
import jobs.Disposable;
import jobs.NoopDisposable;

public abstract class ContextContinuation extends BaseContinuation {
    /**
     * Transient, so it is not serialized; it holds ReleasedContinuation once released.
     */
    public transient ResumeTarget intercepted;
    public final ExecutionContext context;

    public ContextContinuation(ResumeTarget completion) {
        // A null completion leaves the context null, so getContext then fails its null check.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public final ExecutionContext getContext() {
        ExecutionContext context = this.context;
        NullChecks.checkNotNull(context);
        return context;
    }

    @Override
    public final void releaseIntercepted() {
        ResumeTarget target = this.intercepted;
        // When the target is null or this continuation itself, there is nothing to detach, and
        // only the marker below is set.
        if (target != null && target != this) {
            ExecutionContext context = this.context;
            NullChecks.checkNotNull(context);
            // The context must contain an interceptor element; a missing one fails the check
            // below.
            ContextElement element = context.get(InterceptorKey.INSTANCE);
            NullChecks.checkNotNull(element);
            Interceptor interceptor = (Interceptor) element;
            DispatchedResume dispatched = (DispatchedResume) target;
            AtomicReferenceFieldUpdater reusableState;
            // Spin until no other thread has claimed the reusable slot.
            do {
                reusableState = DispatchedResume.REUSABLE_STATE;
            } while (reusableState.get(dispatched) == ReuseMarkers.CLAIMED);
            // Read again after the wait, since the slot may have changed while it was claimed.
            Object reusable = reusableState.get(dispatched);
            CancellableResume cancellable;
            if (reusable instanceof CancellableResume) {
                cancellable = (CancellableResume) reusable;
            } else {
                cancellable = null;
            }
            if (cancellable != null) {
                // Detach from the parent job.
                AtomicReferenceFieldUpdater parentHandle = CancellableResume.PARENT_HANDLE;
                Disposable handle = (Disposable) parentHandle.get(cancellable);
                if (handle != null) {
                    handle.dispose();
                    // The disposed handle is replaced with the no-op one.
                    parentHandle.set(cancellable, NoopDisposable.INSTANCE);
                }
            }
        }
        // Runs on every call, including when nothing was intercepted.
        this.intercepted = ReleasedContinuation.INSTANCE;
    }

    public ContextContinuation(ResumeTarget completion, ExecutionContext context) {
        super(completion);
        this.context = context;
    }
}
