/*
 * Builds its grid in code instead of from a layout: three columns of square tiles, one per THEMES
 * entry in order. The choice is written with apply, which does not wait for the disk write, and
 * the activity finishes at once.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import base.BaseActivity;

import com.syreza.cat.pattern.screen.lock.R;

/**
 * Shows the nine lock screen themes; picking theme N stores selecttheme = N, which
 * SimpleLockScreen reads, and closes.
 */
public class WallpaperActivity extends BaseActivity {
    public static final int[] THEMES = {R.drawable.image1, R.drawable.image2, R.drawable.image3, R.drawable.image4,
            R.drawable.image5, R.drawable.image6, R.drawable.image7, R.drawable.image8, R.drawable.image9};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        // On a 1080-pixel-wide display each tile is 360 by 360; integer division drops any
        // remainder.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        for (int i = 0; i < THEMES.length; i++) {
            // Themes are numbered from 1, so tapping the first tile (index 0) stores 1. The click
            // lambda captures this final copy of the number.
            final int theme = i + 1;
            ImageView image = new ImageView(this);
            image.setImageResource(THEMES[i]);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            image.setOnClickListener(v -> {
                SharedPreferences.Editor editor = getSharedPreferences("SettingPreference", 0).edit();
                editor.putInt("selecttheme", theme);
                editor.apply();
                finish();
            });
            grid.addView(image);
        }
        setContentView(grid);
    }
}
