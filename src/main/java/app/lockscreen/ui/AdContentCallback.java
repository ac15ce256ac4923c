/*
 * Both ways the full-screen showing can end lead to goOn, which reaches Splash through the load
 * callback's host, drops its ad and replays the Next button's kind-3 click.
 */
package app.lockscreen.ui;

import ads.FullScreenContentCallback;

import adload.AdLoadError;

import com.syreza.dog.pattern.lockscreen.locker.free.Splash;

/**
 * When Splash's interstitial closes or fails to show, the ad is dropped and Next goes on as it
 * does without an ad.
 */
public final class AdContentCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;

    public AdContentCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissed() {
        goOn();
    }

    @Override
    public void onAdFailedToShow(AdLoadError error) {
        goOn();
    }

    private void goOn() {
        // The host must be a Splash; any other host fails this cast with a ClassCastException.
        Splash splash = (Splash) this.loadCallback.host;
        splash.interstitialAd = null;
        new ActionClickListener(3, splash).onClick(splash.nextButton);
    }
}
