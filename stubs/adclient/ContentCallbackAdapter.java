// Stand-in for the ads SDK's binder wrapper around a full-screen content callback.
package adclient;

import ads.FullScreenContentCallback;

public final class ContentCallbackAdapter {
    public final FullScreenContentCallback callback;

    public ContentCallbackAdapter(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
