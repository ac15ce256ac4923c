package app.lockscreen.ui;

import android.util.Log;

import com.google.android.gms.internal.ads.go0;

import tasks.CompleteListener;
import tasks.PlayTask;
import textfield.EndIconListener;

/**
 * Logs error messages when they occur.
 */
public final class LogErrorHandler implements CompleteListener, EndIconListener {
    /**
     * Writes the error's two fields as "%s: %s" at warn level under the ContentValues tag, the
     * same format SplashLoadCallback uses.
     */
    public static void logError(go0 error) {
        String logMessage = String.format("%s: %s", error.i, (String) error.j);
        Log.w("ContentValues", logMessage);
    }

    @Override
    public void onComplete(PlayTask result) {
        // Nothing to do once the task completes.
    }
}
