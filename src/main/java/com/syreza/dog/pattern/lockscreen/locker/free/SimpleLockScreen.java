/*
 * Shows the pattern lock as a view tree added directly to the WindowManager as an overlay, with a
 * theme background, a clock, a banner ad and a pattern view. onCreate picks the overlay type for
 * the platform version, builds and attaches the tree, and publishes the activity and two of its
 * views in static fields. onResume and onPause pair the time-tick receiver with the banner's
 * resume and pause, and onResume, onPause and onDestroy all write MyApplication.lockVisible. While
 * leaving is not allowed, a pause brings the task back to the front, and the back key is
 * swallowed.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.BannerAdView;

import base.BaseActivity;
import base.PatternListener;

import com.syreza.cat.pattern.screen.lock.R;
import com.syreza.dog.pattern.lockscreen.locker.free.service.LockNotificationListening;

import display.CutoutHelper;

import layout.LayoutListener;

import receivers.TimeTickReceiver;

import util.ClockUpdater;

public class SimpleLockScreen extends BaseActivity {
    public static SimpleLockScreen instance;
    public WindowManager windowManager;
    public RelativeLayout rootLayout;
    public ImageView backgroundImage;
    public SharedPreferences settingsPrefs;
    public FrameLayout adContainer;
    public BannerAdView bannerAd;
    public TimeTickReceiver timeTickReceiver;
    /**
     * Stays 0 while locked; onDestroy treats any other value as unlocked and clears lockVisible.
     */
    public int unlockState = 0;
    public static TextView infoText;
    public TextView timeText;
    public TextView dateText;
    public Button continueButton;
    public boolean pendingFinish = false;
    public final PatternListener patternListener = new PatternListener(9, this);
    public static LockPatternView patternView;

    public SimpleLockScreen() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sdkVersion = Build.VERSION.SDK_INT;
        // Overlay window type and flags depend on the platform version
        WindowManager.LayoutParams layoutParams;
        // API 23 and 24 use TYPE_TOAST. API 26 uses TYPE_APPLICATION_OVERLAY with
        // FLAG_SHOW_WHEN_LOCKED, and 27 and above use the overlay type without it. The remaining
        // versions, 22 and below and also 25, fall through to TYPE_SYSTEM_ERROR.
        if (sdkVersion <= 24 && sdkVersion >= 23) {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        } else if (sdkVersion == 26) {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        } else if (sdkVersion >= 27) {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        }
        // From API 28 the short-edges mode is added to the flags, so the overlay may extend into a
        // display cutout.
        if (sdkVersion >= 28) {
            CutoutHelper.setCutoutMode(layoutParams,
                    layoutParams.layoutInDisplayCutoutMode | WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }

        this.windowManager = (WindowManager) this.getApplicationContext().getSystemService(WINDOW_SERVICE);

        // The lock UI lives in this standalone layout, and the activity is given no content view
        // of its own here.
        rootLayout = new RelativeLayout(this.getBaseContext());
        this.getWindow().setAttributes(layoutParams);
        this.getWindow().setNavigationBarColor(Color.BLACK);

        View.inflate(this, R.layout.activity_pattern_active, rootLayout);

        // Adding the layout to the WindowManager is what puts the lock on screen; onDestroy
        // removes it again.
        windowManager.addView(rootLayout, layoutParams);

        instance = this;
        this.unlockState = 0;

        View lockView = rootLayout;
        PreferenceManager.getDefaultSharedPreferences(this);
        this.backgroundImage = lockView.findViewById(R.id.imgBackground);
        this.settingsPrefs = this.getSharedPreferences("SettingPreference", 0);
        // Theme ids 1 to 9 select image1 to image9. A missing key counts as 1, and any other
        // stored value keeps the layout's own background.
        if (this.settingsPrefs.getInt("selecttheme", 1) == 1) {
            this.backgroundImage.setImageResource(R.drawable.image1);
        } else if (this.settingsPrefs.getInt("selecttheme", 1) == 2) {
            this.backgroundImage.setImageResource(R.drawable.image2);
        } else if (this.settingsPrefs.getInt("selecttheme", 1) == 3) {
            this.backgroundImage.setImageResource(R.drawable.image3);
        } else if (this.settingsPrefs.getInt("selecttheme", 1) == 4) {
            this.backgroundImage.setImageResource(R.drawable.image4);
        } else if (this.settingsPrefs.getInt("selecttheme", 1) == 5) {
            this.backgroundImage.setImageResource(R.drawable.image5);
        } else if (this.settingsPrefs.getInt("selecttheme", 1) == 6) {
            this.backgroundImage.setImageResource(R.drawable.image6);
        } else if (this.settingsPrefs.getInt("selecttheme", 1) == 7) {
            this.backgroundImage.setImageResource(R.drawable.image7);
        } else if (this.settingsPrefs.getInt("selecttheme", 1) == 8) {
            this.backgroundImage.setImageResource(R.drawable.image8);
        } else if (this.settingsPrefs.getInt("selecttheme", 1) == 9) {
            this.backgroundImage.setImageResource(R.drawable.image9);
        }
        SimpleLockScreen.infoText = lockView.findViewById(R.id.lock_text_info);
        SimpleLockScreen.patternView = lockView.findViewById(R.id.lock_pattern_view);
        SimpleLockScreen.patternView.setTactileFeedbackEnabled(false);
        RelativeLayout messageBar = lockView.findViewById(R.id.ld);
        messageBar.setVisibility(View.GONE);

        this.continueButton = lockView.findViewById(R.id.insert_pattern_continue);
        infoText.setText(R.string.draw_pattern_and_press_continue);
        patternView.setOnPatternListener(patternListener);

        timeText = lockView.findViewById(R.id.tvTime);
        dateText = lockView.findViewById(R.id.tvDate);
        Typeface dateFont = Typeface.createFromAsset(getAssets(), "arrow_date.ttf");
        Typeface timeFont = Typeface.createFromAsset(getAssets(), "arrow_time.ttf");
        timeText.setTypeface(timeFont);
        dateText.setTypeface(dateFont);
        this.adContainer = lockView.findViewById(R.id.ad_view_container);
        bannerAd = new BannerAdView(this);
        adContainer.addView(bannerAd);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(4, this));

        // Sticky immersive mode hides the navigation bar; a swipe shows it briefly, then it hides
        // again.
        rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // A unlockState still at 0 means the lock was destroyed without being unlocked, so
            // lockVisible stays true.
            if (this.unlockState == 0) {
                MyApplication.lockVisible = true;
            } else {
                MyApplication.lockVisible = false;
            }
            // removeView throws if the view is not attached. The catch turns that, and any other
            // failure in this block, into a printed stack trace.
            windowManager.removeView(rootLayout);
            rootLayout.removeAllViews();
            if (bannerAd != null) {
                bannerAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.timeTickReceiver != null) {
            this.unregisterReceiver(this.timeTickReceiver);
        }
        MyApplication.lockVisible = true;
        // Unless LockNotificationListening.allowLeave is set, leaving the lock brings this task
        // straight back to the front; flag 0 requests no extra move options.
        if (!LockNotificationListening.allowLeave) {
            ((ActivityManager) this.getApplicationContext().getSystemService("activity")).moveTaskToFront(this.getTaskId(), 0);
        }
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public final void onResume() {
        MyApplication.lockVisible = true;
        (new ClockUpdater(timeText, dateText, 11)).update();
        final IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        // A new receiver is created on each resume and onPause unregisters it, so there is one
        // registration per resume. ACTION_TIME_TICK reaches only receivers registered at runtime.
        this.timeTickReceiver = new TimeTickReceiver(timeText, dateText);
        this.registerReceiver(timeTickReceiver, timeFilter);
        if (bannerAd != null) {
            bannerAd.resume();
        }
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the base class's back-key handling, so a
        // back press does not leave the lock.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
