// Stand-in for Material's Chip: a TextView drawn by a ChipDrawable with an optional close icon.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import chip.ui.ChipDrawable;

public class Chip extends TextView {
    public static final Rect EMPTY_BOUNDS = new Rect();
    public ChipDrawable chipDrawable;
    public View.OnClickListener onCloseIconClickListener;
    public CharSequence closeIconContentDescription;

    public Chip(Context context) {
        super(context);
    }

    public boolean hasCloseIcon() {
        return this.chipDrawable != null && this.chipDrawable.closeIcon != null;
    }

    /**
     * Copies the close icon's own bounds, where Material's Chip returns the icon's wider touch
     * area.
     */
    public Rect getCloseIconTouchBoundsInt() {
        return hasCloseIcon() ? new Rect(this.chipDrawable.closeIcon.getBounds()) : new Rect();
    }

    public CharSequence getCloseIconContentDescription() {
        return this.closeIconContentDescription;
    }
}
