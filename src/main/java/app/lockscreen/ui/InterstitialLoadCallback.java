/*
 * Receives interstitial ad load results for one of three host activities chosen by kind: 0 is
 * ChangePatternActivity, 1 is InsertPatternActivity and any other value is Splash. A failure
 * clears the host's ad field and a success stores the ad there. For Splash, both outcomes also set
 * the next button's background and hide the loading view, and a loaded ad gets a content callback
 * registered through its binder. ActionClickListener kind 3 shows the stored ad instead of
 * navigating.
 */
package app.lockscreen.ui;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.syreza.cat.pattern.screen.lock.R;
import com.syreza.dog.pattern.lockscreen.locker.free.ChangePatternActivity;
import com.syreza.dog.pattern.lockscreen.locker.free.InsertPatternActivity;
import com.syreza.dog.pattern.lockscreen.locker.free.Splash;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

import adclient.ContentCallbackAdapter;
import adclient.InterstitialBinder;
import adload.AdLoadError;
import base.BaseActivity;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Must match the runtime type of host, since every branch casts it.
     */
    public final int kind;
    public final BaseActivity host;

    public InterstitialLoadCallback(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        int kind = this.kind;
        BaseActivity host = this.host;
        switch (kind) {
            case 0: {
                ((ChangePatternActivity) host).interstitialAd = null;
                return;
            }
            case 1: {
                ((InsertPatternActivity) host).interstitialAd = null;
                return;
            }
            default: {
                Log.i("TAG", error.message);
                Splash splash = (Splash) host;
                // With the field null, the splash next button navigates straight to the following
                // screen.
                splash.interstitialAd = null;
                // The plain image marks the no-ad state; a loaded ad switches it to next_btn_ad.
                splash.nextButton.setBackgroundResource(R.drawable.next_btn);
                // INVISIBLE keeps the view's layout space.
                splash.loadingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd result) {
        int kind = this.kind;
        // Every kind delegates alike; setInterstitialAd holds the per-host work.
        switch (kind) {
            case 0: {
                setInterstitialAd(result);
                return;
            }
            case 1: {
                setInterstitialAd(result);
                return;
            }
            default: {
                setInterstitialAd(result);
            }
        }
    }

    public final void setInterstitialAd(InterstitialAd ad) {
        int kind = this.kind;
        BaseActivity host = this.host;
        switch (kind) {
            case 0: {
                ((ChangePatternActivity) host).interstitialAd = ad;
                return;
            }
            case 1: {
                ((InsertPatternActivity) host).interstitialAd = ad;
                return;
            }
            default: {
                Splash splash = (Splash) host;
                splash.interstitialAd = ad;
                Log.i("TAG", "onAdLoaded");
                splash.nextButton.setBackgroundResource(R.drawable.next_btn_ad);
                splash.loadingView.setVisibility(View.INVISIBLE);
                InterstitialAd loaded = splash.interstitialAd;
                AdContentCallback listener = new AdContentCallback(this);
                // The implementation type exposes the binder; when it is null, no callback is
                // registered.
                InterstitialAdImpl adImpl = (InterstitialAdImpl) loaded;
                try {
                    InterstitialBinder callbackBinder = adImpl.binder;
                    if (callbackBinder != null) {
                        callbackBinder.setContentCallback(new ContentCallbackAdapter(listener));
                    }
                } catch (RemoteException e) {
                    // A failed remote call is only logged and leaves the ad stored on the splash.
                    AdsLogger.warn("#007 Could not call remote method.", e);
                }
            }
        }
    }
}
