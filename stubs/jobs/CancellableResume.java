// Stand-in for kotlinx.coroutines' CancellableContinuationImpl: holds its parent job's handle.
package jobs;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class CancellableResume {
    public static final AtomicReferenceFieldUpdater<CancellableResume, Disposable> PARENT_HANDLE =
            AtomicReferenceFieldUpdater.newUpdater(CancellableResume.class, Disposable.class, "parentHandle");
    private volatile Disposable parentHandle;

    public CancellableResume(Disposable parentHandle) {
        this.parentHandle = parentHandle;
    }
}
