/*
 * Runs on the container's first global layout, when its width is known. It unregisters itself
 * first, so later layouts do not load the banner again.
 */
package layout;

import android.view.ViewTreeObserver;

import ads.AdRequest;
import ads.BannerSize;

import com.syreza.cat.pattern.screen.lock.R;
import com.syreza.dog.pattern.lockscreen.locker.free.SimpleLockScreen;

import util.AdRequestBuilder;

/**
 * Once the lock screen's ad container is laid out, sizes its banner to the container's width,
 * loads it, and stops listening.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final SimpleLockScreen screen;

    public LayoutListener(int kind, SimpleLockScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onGlobalLayout() {
        SimpleLockScreen screen = this.screen;
        screen.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float density = screen.getResources().getDisplayMetrics().density;
        // The ad size is in dp: a 1080-pixel container at density 2.625 gives (int) 411.4 = 411 dp
        // wide, with the standard banner height.
        screen.bannerAd.setAdSize(new BannerSize((int) (screen.adContainer.getWidth() / density), BannerSize.STANDARD.height));
        screen.bannerAd.setAdUnitId(screen.getString(R.string.banner_id));
        screen.bannerAd.load(new AdRequest(new AdRequestBuilder(11)));
    }
}
