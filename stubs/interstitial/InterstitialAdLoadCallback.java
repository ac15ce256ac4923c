// Stand-in for the ads SDK's interstitial load callback.
package interstitial;

import adload.AdLoadError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdFailedToLoad(AdLoadError error);

    public abstract void onAdLoaded(InterstitialAd ad);
}
