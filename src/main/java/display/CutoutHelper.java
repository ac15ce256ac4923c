/*
 * Writes the given cutout mode straight into the caller's window parameters.
 */
package display;

import android.view.WindowManager;

public final class CutoutHelper {
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
