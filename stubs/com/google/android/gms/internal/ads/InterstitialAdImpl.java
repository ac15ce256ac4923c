// Stand-in for the ads SDK's interstitial: show reports through its binder's content callback
// that the blank ad was shown and closed.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adclient.ContentCallbackAdapter;
import adclient.InterstitialBinder;

import interstitial.InterstitialAd;

public final class InterstitialAdImpl extends InterstitialAd {
    public final InterstitialBinder binder = new InterstitialBinder();

    @Override
    public void show(Activity activity) {
        // The activity is ignored here, whereas the SDK's show opens its own full-screen ad
        // activity.
        ContentCallbackAdapter adapter = this.binder.contentCallback;
        if (adapter != null) {
            adapter.callback.onAdShowed();
            adapter.callback.onAdDismissed();
        }
    }
}
