// Stand-in for the ads SDK's banner view: it keeps its size, unit and state and shows no ad.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewHost extends FrameLayout {
    public BannerSize adSize;
    public String adUnitId;
    public AdRequest request;
    public boolean paused;
    public boolean destroyed;

    public AdViewHost(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only records the request; the ads SDK's loadAd instead sends an ad request and shows the
     * banner.
     */
    public void load(AdRequest request) {
        if (this.adSize == null || this.adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before load is called.");
        }
        this.request = request;
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
    }

    public void destroy() {
        this.destroyed = true;
    }
}
