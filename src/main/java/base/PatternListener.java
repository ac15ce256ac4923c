/*
 * The pattern view reports each grown cell list through onItemsAdded, a cleared view through
 * onRefresh, a new touch through onStart and a lifted finger through onStop. onStop encodes the
 * latest list and compares it with the stored string. A wrong try stays red for 600 ms before
 * clear runs, unless a new touch removes that pending clear first.
 */
package base;

import android.preference.PreferenceManager;

import app.lockscreen.ui.FeedbackState;
import app.lockscreen.ui.ListCallback;

import com.syreza.dog.pattern.lockscreen.locker.free.SimpleLockScreen;

import java.util.ArrayList;

import patterns.PatternEncoder;

/**
 * The lock screen's unlock: the stored pattern ("city") finishes the lock screen, any other is
 * shown as wrong and cleared.
 */
public final class PatternListener implements ListCallback {
    public final int kind;
    public final SimpleLockScreen screen;
    public ArrayList cells = new ArrayList();
    /**
     * Kept as one instance in a field so that onStart can remove exactly the callback that onStop
     * posted.
     */
    public final Runnable clear = () -> SimpleLockScreen.patternView.clearPattern();

    public PatternListener(int kind, SimpleLockScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onItemsAdded(ArrayList changedData) {
        this.cells = changedData;
    }

    @Override
    public void onRefresh() {
        this.cells = new ArrayList();
    }

    @Override
    public void onStart() {
        SimpleLockScreen.patternView.removeCallbacks(this.clear);
    }

    @Override
    public void onStop() {
        SimpleLockScreen screen = this.screen;
        String stored = PreferenceManager.getDefaultSharedPreferences(screen).getString("city", null);
        // encode never returns null, so a missing stored pattern (null) never matches and every
        // try then counts as wrong.
        if (PatternEncoder.encode(this.cells).equals(stored)) {
            screen.unlockState = 1;
            screen.finish();
        } else {
            SimpleLockScreen.patternView.setDisplayMode(FeedbackState.Wrong);
            SimpleLockScreen.infoText.setText("Wrong pattern");
            SimpleLockScreen.patternView.postDelayed(this.clear, 600);
        }
    }
}
