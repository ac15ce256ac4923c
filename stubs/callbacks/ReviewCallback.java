// Stand-in for the Play in-app review request holder; as a listener it drops a finished
// request from its service's pending set.
package callbacks;

import android.os.Handler;

import connection.ServiceConnector;

import review.InAppReviewClient;

import tasks.CompleteListener;
import tasks.PlayTask;
import tasks.PlayTaskSource;

public final class ReviewCallback implements CompleteListener {
    public InAppReviewClient manager;
    public Handler handler;
    private ServiceConnector service;
    private PlayTaskSource source;

    public ReviewCallback() {
    }

    public ReviewCallback(ServiceConnector service, PlayTaskSource source) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void onComplete(PlayTask task) {
        synchronized (this.service.lock) {
            this.service.pendingSources.remove(this.source);
        }
    }
}
