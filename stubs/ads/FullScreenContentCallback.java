// Stand-in for the ads SDK's full-screen content callback.
package ads;

import adload.AdLoadError;

public abstract class FullScreenContentCallback {
    public void onAdShowed() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdLoadError error) {
    }
}
