/*
 * The stage is read from the Continue button's label. While the label is the conti string, a
 * finished drawing is kept as firstPattern; after that, each drawing is compared with it. The live
 * cells are stored on the activity, and a mismatch is shown through SimpleLockScreen's static text
 * and pattern views.
 */
package support;

import app.lockscreen.ui.ListCallback;

import com.syreza.cat.pattern.screen.lock.R;
import com.syreza.dog.pattern.lockscreen.locker.free.ChangePatternActivity;
import com.syreza.dog.pattern.lockscreen.locker.free.SimpleLockScreen;

import java.util.ArrayList;

/**
 * Pattern entry listener: the first drawing enables Continue, and the redraw enables Confirm only
 * if it equals the first.
 */
public final class PatternListener implements ListCallback {
    public final ChangePatternActivity activity;
    public ArrayList firstPattern;

    public PatternListener(ChangePatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsAdded(ArrayList changedData) {
        this.activity.patternCells = changedData;
    }

    @Override
    public void onRefresh() {
        this.activity.patternCells = new ArrayList();
    }

    @Override
    public void onStart() {
        this.activity.continueButton.setEnabled(false);
    }

    @Override
    public void onStop() {
        ChangePatternActivity activity = this.activity;
        if (activity.getString(R.string.conti).contentEquals(activity.continueButton.getText())) {
            // Keeps the list reference itself, which is safe from later drawing because the view
            // passes a fresh copy for each dot.
            this.firstPattern = activity.patternCells;
            activity.continueButton.setEnabled(true);
        } else if (activity.patternCells.equals(this.firstPattern)) {
            activity.continueButton.setEnabled(true);
        } else {
            SimpleLockScreen.infoText.setText(R.string.patterns_do_not_match_message);
            SimpleLockScreen.patternView.clearPattern();
        }
    }
}
