// Stand-in for the ads SDK's interstitial binder: it holds the content callback.
package adclient;

import android.os.RemoteException;

public final class InterstitialBinder {
    public ContentCallbackAdapter contentCallback;

    public void setContentCallback(ContentCallbackAdapter contentCallback) throws RemoteException {
        this.contentCallback = contentCallback;
    }
}
