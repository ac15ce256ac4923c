// Stand-in for the Play in-app review manager: it has a service only while the Play Store
// package is installed, and its review flow opens the app's store page and completes at once.
package review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import connection.ServiceConnector;

import logging.PlayLogger;

import tasks.PlayTask;

public final class InAppReviewClient {
    public static final PlayLogger logger = new PlayLogger("ReviewService");
    public final String packageName;
    public final ServiceConnector service;

    public InAppReviewClient(Context context) {
        this.packageName = context.getPackageName();
        ServiceConnector connector;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connector = new ServiceConnector();
        } catch (PackageManager.NameNotFoundException e) {
            connector = null;
        }
        this.service = connector;
    }

    public PlayTask launchReviewFlow(Activity activity, Object reviewInfo) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.packageName))
                .setPackage("com.android.vending"));
        PlayTask task = new PlayTask();
        // The task's result is reviewInfo, whereas Play's launchReviewFlow gives a Task<Void> that
        // has no result.
        task.setResult(reviewInfo);
        return task;
    }
}
