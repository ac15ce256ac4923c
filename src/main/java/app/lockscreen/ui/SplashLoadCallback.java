package app.lockscreen.ui;

import android.util.Log;

import com.syreza.dog.pattern.lockscreen.locker.free.Splash;

import consent.FormError;

/**
 * Logs an error if one is given, then starts ads on the splash screen when allowed.
 */
public final class SplashLoadCallback {
    public final Splash splash;

    public SplashLoadCallback(Splash splash) {
        this.splash = splash;
    }

    public final void handleLoadError(FormError error) {
        // A null error means nothing is logged.
        if (error != null) {
            String logMessage = String.format("%s: %s", error.getErrorCode(), error.getMessage());
            Log.w("ContentValues", logMessage);
        }

        // This runs whether or not there was an error; ads start only when canRequestAds()
        // returns true.
        if (splash.consentInformation.canRequestAds()) {
            splash.initializeAds();
        }
    }
}
