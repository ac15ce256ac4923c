/*
 * Reacts to asynchronous font-load results for two kinds of target, chosen by kind. For kind 0 the
 * target is a Chip: on success its text is set again and it relays out and redraws, and failure is
 * ignored. For other kinds the target is a FontLoadState. A failure or a non-cached success sets
 * its fallbackApplied flag and, if its referenced target is still available, refreshes and redraws
 * that target as a ChipDrawable.
 */
package chip.ui;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import fonts.FontCallback;

import textdraw.FontLoadState;
import textdraw.FontTarget;

// Kind 0 refreshes a Chip's text; any other kind marks a FontLoadState dirty.
public final class ChipFontCallback extends FontCallback {
    public final int kind;
    /**
     * Must be a Chip when kind is 0 and a FontLoadState otherwise, or the casts below throw
     * ClassCastException.
     */
    public final Object target;

    public ChipFontCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int reasonCode) {
        switch (this.kind) {
            case 0:
                return;
            default:
                FontLoadState state = (FontLoadState) this.target;
                state.fallbackApplied = true;
                // get() can return null, in which case only the flag is set and nothing is
                // redrawn.
                FontTarget targetRef = (FontTarget) state.targetRef.get();
                if (targetRef != null) {
                    ChipDrawable drawable = (ChipDrawable) targetRef;
                    drawable.refreshText();
                    drawable.invalidateSelf();
                }
                return;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fromCache) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipDrawable drawable = chip.chipDrawable;
                // Setting the text again, with the custom text taking priority when hasCustomText
                // is set, lays the label out with the newly loaded typeface.
                chip.setText(drawable.hasCustomText ? drawable.customText : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A typeface served from the cache causes no update here.
                if (!fromCache) {
                    FontLoadState state = (FontLoadState) this.target;
                    state.fallbackApplied = true;
                    FontTarget targetRef = (FontTarget) state.targetRef.get();
                    if (targetRef != null) {
                        ChipDrawable targetDrawable = (ChipDrawable) targetRef;
                        targetDrawable.refreshText();
                        targetDrawable.invalidateSelf();
                    }
                }
                return;
        }
    }
}
