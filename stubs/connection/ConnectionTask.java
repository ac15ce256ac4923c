// Stand-in for the Play in-app review service calls: kind 0 (connecting) runs the request, kind
// 2 is the request, answered with a review token for the caller's package.
package connection;

import review.InAppReviewClient;

import tasks.PlayTaskSource;

public final class ConnectionTask implements Runnable {
    private final Object owner;
    private final PlayTaskSource source;
    private final Object next;
    private final int kind;

    public ConnectionTask(Object owner, PlayTaskSource source, Object next, int kind) {
        this.owner = owner;
        this.source = source;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            ((Runnable) this.next).run();
        } else {
            this.source.task.setResult("review:" + ((InAppReviewClient) this.owner).packageName);
        }
    }
}
