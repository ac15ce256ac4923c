// Stand-in for the ads SDK's AdView.
package ads;

import android.content.Context;

public class BannerAdView extends AdViewHost {
    public BannerAdView(Context context) {
        super(context);
    }
}
