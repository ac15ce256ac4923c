// Stand-in for Material's TextDrawableHelper: font state of a weakly held target.
package textdraw;

import java.lang.ref.WeakReference;

public final class FontLoadState {
    public boolean fallbackApplied;
    public final WeakReference<FontTarget> targetRef;

    public FontLoadState(FontTarget target) {
        this.targetRef = new WeakReference<>(target);
    }
}
