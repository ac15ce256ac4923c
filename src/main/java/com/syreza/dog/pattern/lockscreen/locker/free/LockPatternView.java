/*
 * Touches grow the pattern list and send the listener a fresh copy on each new dot, and the end of
 * a drawing is reported only on lift. onDraw paints dots and path from that same list and display
 * mode. The list and settings survive recreation in a PatternSavedState, with the pattern held as
 * PatternEncoder's string. Every listener call is guarded, so the listener may be null.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import app.lockscreen.ui.FeedbackState;
import app.lockscreen.ui.ListCallback;
import app.lockscreen.ui.PatternSavedState;

import java.util.ArrayList;

import patterns.PatternEncoder;

/**
 * A dotCount x dotCount grid of dots; a touch picks dots in order, each once. Cells are the
 * Integer indices row * dotCount + col.
 */
public class LockPatternView extends View {
    /**
     * Grid side; every index, centre and hit test divides by it, so it must stay positive.
     */
    public int dotCount = 3;
    public boolean stealth = false;
    public boolean tactile = true;
    public boolean showPath = true;
    /**
     * Integer cell indices in drawing order; they are unique because a cell is added only when
     * absent.
     */
    public final ArrayList pattern = new ArrayList();
    public FeedbackState displayMode = FeedbackState.Correct;
    public ListCallback listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStrokeWidth(8.0f);
    }

    public void setOnPatternListener(ListCallback listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean tactile) {
        this.tactile = tactile;
    }

    public void setDisplayMode(FeedbackState displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        this.pattern.clear();
        this.displayMode = FeedbackState.Correct;
        invalidate();
        if (this.listener != null) {
            this.listener.onRefresh();
        }
    }

    private float centerX(int cell) {
        // Column is cell % dotCount: with dotCount 3 and width 300, cell 5 is column 2 and its
        // centre x is (2 + 0.5) * 300 / 3 = 250.
        return (cell % this.dotCount + 0.5f) * getWidth() / this.dotCount;
    }

    private float centerY(int cell) {
        // Row is the integer division cell / dotCount, so cell 5 with dotCount 3 is row 1, and
        // height 300 gives (1 + 0.5) * 300 / 3 = 150.
        return (cell / this.dotCount + 0.5f) * getHeight() / this.dotCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A new touch resets the list and the mode before this same DOWN event is hit-tested
        // below, so the first dot can be taken on touch-down.
        if (action == MotionEvent.ACTION_DOWN) {
            this.pattern.clear();
            this.displayMode = FeedbackState.Correct;
            if (this.listener != null) {
                this.listener.onStart();
            }
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Maps the finger to a cell: x 250 in a 300-wide view with dotCount 3 gives column
            // (int) 2.5 = 2. Indices past the grid edge are rejected by the range check below.
            int col = (int) (event.getX() * this.dotCount / getWidth());
            int row = (int) (event.getY() * this.dotCount / getHeight());
            Integer cell = row * this.dotCount + col;
            // A dot counts only if the touch is within a third of a cell of its centre.
            float radius = Math.min(getWidth(), getHeight()) / (3.0f * this.dotCount);
            // A cell already in the pattern is skipped, so dragging back over a dot neither
            // repeats it nor notifies again.
            if (col >= 0 && col < this.dotCount && row >= 0 && row < this.dotCount && !this.pattern.contains(cell)
                    && Math.hypot(event.getX() - centerX(cell), event.getY() - centerY(cell)) < radius) {
                this.pattern.add(cell);
                if (this.tactile) {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                }
                if (this.listener != null) {
                    // The listener gets a copy, so the list it holds does not change when this
                    // view later clears or extends its own.
                    this.listener.onItemsAdded(new ArrayList(this.pattern));
                }
            }
        } else if (action == MotionEvent.ACTION_UP && !this.pattern.isEmpty() && this.listener != null) {
            this.listener.onStop();
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = this.displayMode == FeedbackState.Wrong ? Color.RED : Color.WHITE;
        // A dot is a tenth of a cell wide on the shorter side, and chosen dots are drawn 1.5 times
        // larger.
        float dotRadius = Math.min(getWidth(), getHeight()) / (10.0f * this.dotCount);
        for (int cell = 0; cell < this.dotCount * this.dotCount; cell++) {
            // Stealth mode hides the chosen dots as well as the path.
            boolean chosen = !this.stealth && this.pattern.contains(cell);
            this.paint.setColor(chosen ? color : Color.GRAY);
            canvas.drawCircle(centerX(cell), centerY(cell), chosen ? dotRadius * 1.5f : dotRadius, this.paint);
        }
        if (this.stealth || !this.showPath) {
            return;
        }
        this.paint.setColor(color);
        // Segments join consecutive chosen cells, so n dots give n - 1 lines and a single dot
        // gives none.
        for (int i = 1; i < this.pattern.size(); i++) {
            int from = (Integer) this.pattern.get(i - 1);
            int to = (Integer) this.pattern.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), this.paint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new PatternSavedState(super.onSaveInstanceState(), PatternEncoder.encode(this.pattern), this.dotCount, this.stealth, this.tactile, this.showPath);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        PatternSavedState saved = (PatternSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        this.pattern.clear();
        // Each char is '0' + cell index, as PatternEncoder writes it.
        for (char c : saved.pattern.toCharArray()) {
            // c - '0' gives an int that autoboxes to Integer, the same type touch input adds, so
            // contains and equals still work after a restore.
            this.pattern.add(c - '0');
        }
        this.dotCount = saved.dotCount;
        this.stealth = saved.stealth;
        this.tactile = saved.tactile;
        this.showPath = saved.showPath;
        invalidate();
    }
}
