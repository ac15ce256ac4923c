// Stand-in for Material's Chip: a TextView drawn by a ChipDrawable with an optional close icon.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import chip.ui.ChipDrawable;

public class Chip extends TextView {
    public static final Rect D = new Rect();
    public ChipDrawable l;
    public View.OnClickListener o;
    public CharSequence closeIconContentDescription;

    public Chip(Context context) {
        super(context);
    }

    public boolean c() {
        return this.l != null && this.l.closeIcon != null;
    }

    public static Rect a(Chip chip) {
        return chip.c() ? new Rect(chip.l.closeIcon.getBounds()) : new Rect();
    }

    public CharSequence getCloseIconContentDescription() {
        return this.closeIconContentDescription;
    }
}
