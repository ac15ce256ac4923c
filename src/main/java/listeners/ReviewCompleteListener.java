/*
 * Called when the review-info task finishes. On success its result goes, with the settings
 * activity as host, to the same manager that issued the request. The launch's own outcome is
 * passed only to LogErrorHandler.
 */
package listeners;

import app.lockscreen.ui.LogErrorHandler;

import callbacks.ReviewCallback;

import com.syreza.dog.pattern.lockscreen.locker.free.LockSettingPreference;

import tasks.CompleteListener;
import tasks.PlayTask;

/**
 * A successful review request launches the review flow; a failed one ends here.
 */
public final class ReviewCompleteListener implements CompleteListener {
    public final LockSettingPreference settings;
    public final ReviewCallback reviewInfoRequest;

    public ReviewCompleteListener(LockSettingPreference settings, ReviewCallback reviewInfoRequest) {
        this.settings = settings;
        this.reviewInfoRequest = reviewInfoRequest;
    }

    @Override
    public void onComplete(PlayTask task) {
        if (task.isSuccessful()) {
            this.reviewInfoRequest.manager.launchReviewFlow(this.settings, task.getResult())
                    .addOnCompleteListener(new LogErrorHandler());
        }
    }
}
