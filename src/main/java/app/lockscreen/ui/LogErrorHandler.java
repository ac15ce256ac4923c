package app.lockscreen.ui;

import android.util.Log;

import consent.FormError;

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
    public static void logError(FormError error) {
        String logMessage = String.format("%s: %s", error.getErrorCode(), error.getMessage());
        Log.w("ContentValues", logMessage);
    }

    @Override
    public void onComplete(PlayTask result) {
        // Nothing to do once the task completes.
    }
}
