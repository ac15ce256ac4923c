/*
 * Robolectric tests of InsertPatternActivity, the two-step pattern entry. A pattern is drawn and
 * Continue pressed, then the same pattern must be drawn again to confirm. Only a match enables the
 * button, and pressing it stores the encoded pattern under "city" and finishes with RESULT_OK.
 * Cancel finishes with RESULT_CANCELED and stores nothing. LockPatternView's saved state is also
 * carried through a Parcel to check which fields survive.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.Button;

import app.lockscreen.ui.PatternSavedState;

import com.syreza.cat.pattern.screen.lock.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import patterns.PatternEncoder;

@RunWith(RobolectricTestRunner.class)
public class PatternEntryTest {
    private InsertPatternActivity activity;
    private LockPatternView view;
    private Button next;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // setup() runs the layout pass, so the view has the size that draw() divides into cells.
        this.activity = Robolectric.buildActivity(InsertPatternActivity.class).setup().get();
        this.view = this.activity.findViewById(R.id.lock_pattern_view);
        this.next = this.activity.findViewById(R.id.insert_pattern_continue);
        // The same default preferences that the lock screen reads the stored pattern from.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
    }

    /** Touches down on the first cell, moves through the rest at their centres and lifts. */
    private void draw(Integer... cells) {
        // One timestamp serves every event; only positions matter to the view.
        long time = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        float x = 0;
        float y = 0;
        for (int cell : cells) {
            x = (cell % 3 + 0.5f) * this.view.getWidth() / 3;
            y = (cell / 3 + 0.5f) * this.view.getHeight() / 3;
            this.view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        // x and y still hold the last cell's centre, so the lift lands there.
        this.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void drawAndContinue(Integer... cells) {
        // The entry screen writes its prompts to SimpleLockScreen's static infoText.
        assertEquals("Draw a pattern and press Continue", SimpleLockScreen.infoText.getText().toString());
        draw(cells);
        assertTrue(this.next.isEnabled());
        this.next.performClick();
        assertEquals("Draw the pattern again to confirm", SimpleLockScreen.infoText.getText().toString());
        // After Continue, the button shows the R.string.conf label and stays disabled until a
        // matching redraw.
        assertEquals(this.activity.getString(R.string.conf), this.next.getText().toString());
        assertFalse(this.next.isEnabled());
    }

    @Test
    public void confirmedRedrawIsStoredAndReturnedOk() {
        drawAndContinue(0, 1, 2, 5, 8);
        draw(0, 1, 2, 5, 8);
        assertTrue(this.next.isEnabled());
        this.next.performClick();
        // The stored value must equal PatternEncoder's output for the same list, so the lock
        // screen can compare it.
        assertEquals(PatternEncoder.encode(new ArrayList(Arrays.asList(0, 1, 2, 5, 8))), this.prefs.getString("city", null));
        assertTrue(this.activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(this.activity).getResultCode());
    }

    @Test
    public void differentRedrawIsClearedAndNotConfirmed() {
        drawAndContinue(0, 4, 8);
        // The same dots in another order are another pattern.
        draw(8, 4, 0);
        assertFalse(this.next.isEnabled());
        assertEquals("Patterns do not match, try again", SimpleLockScreen.infoText.getText().toString());
        // A mismatch is cleared at once, without idling the looper.
        assertTrue(this.view.pattern.isEmpty());
        // A shorter pattern is a mismatch too and leaves Continue disabled.
        draw(0, 4);
        assertFalse(this.next.isEnabled());
        // The mismatches did not replace the first pattern.
        draw(0, 4, 8);
        assertTrue(this.next.isEnabled());
    }

    @Test
    public void backIsIgnoredAndCancelStoresNothing() {
        drawAndContinue(3, 4, 5);
        draw(3, 4, 5);
        this.activity.onBackPressed();
        // Back does not close the entry screen.
        assertFalse(this.activity.isFinishing());
        this.activity.findViewById(R.id.insert_pattern_cancel).performClick();
        assertTrue(this.activity.isFinishing());
        // Even after a matching redraw, cancel writes no pattern.
        assertNull(this.prefs.getString("city", null));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(this.activity).getResultCode());
    }

    @Test
    public void restoredViewKeepsPatternAndFlags() {
        draw(6, 4, 2, 1);
        // These flags are set directly so the parcel round trip can be seen to keep them.
        this.view.stealth = true;
        this.view.showPath = false;
        this.view.dotCount = 4;
        Parcel parcel = Parcel.obtain();
        this.view.onSaveInstanceState().writeToParcel(parcel, 0);
        // The parcel must be rewound before CREATOR reads it back.
        parcel.setDataPosition(0);
        // A fresh view with no attributes gets only what the saved state restores.
        LockPatternView restored = new LockPatternView(this.activity, null);
        restored.onRestoreInstanceState(PatternSavedState.CREATOR.createFromParcel(parcel));
        assertEquals(Arrays.asList(6, 4, 2, 1), restored.pattern);
        assertEquals(4, restored.dotCount);
        assertTrue(restored.stealth);
        assertFalse(restored.showPath);
        // The entry screen turned tactile feedback off; a new view has it on.
        assertFalse(restored.tactile);
    }
}
