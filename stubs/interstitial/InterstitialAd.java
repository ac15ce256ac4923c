// Stand-in for the ads SDK's interstitial: offline, a load answers with a blank ad on the main
// thread.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;

import com.google.android.gms.internal.ads.ok;
import com.google.android.gms.internal.ads.z31;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, z31 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.M(new ok()));
    }

    public abstract void show(Activity activity);
}
