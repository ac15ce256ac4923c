/*
 * Runs the lock settings screen. It shows a banner ad, starts an in-app review request, connects
 * the settings rows to click listeners, tracks whether the app is exempt from battery
 * optimization, and restarts the lock service when it is enabled but not running. The banner is
 * created in onCreate and then paused, resumed and destroyed along with the activity. The battery
 * row exists only from API 23. There, a receiver registered in onCreate and unregistered in
 * onDestroy is paired by the same version check, and updateBatteryStatus keeps a stored flag and
 * the checkbox image in step with the system state. A back press opens a confirmation dialog
 * instead of closing the screen.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;

import ads.AdRequest;
import ads.AdViewHost;
import ads.BannerAdView;
import ads.BannerSize;

import api.StatusException;

import base.BaseActivity;
import base.StateReceiver;

import callbacks.ReviewCallback;

import com.syreza.cat.pattern.screen.lock.R;
import com.syreza.dog.pattern.lockscreen.locker.free.service.LockScreenService;
import com.google.android.gms.common.api.Status;

import compat.ContextHelper;

import connection.ConnectionTask;
import connection.ServiceConnector;

import contract.ResultContract;

import errors.ReviewErrors;

import helpers.LockUtils;

import listeners.ReviewCompleteListener;

import logging.PlayLogger;

import review.InAppReviewClient;

import tasks.PlayTask;
import tasks.PlayTaskSource;

import app.lockscreen.ui.ActionClickListener;
import app.lockscreen.ui.ActivityResultHandler;
import app.lockscreen.ui.ButtonClickListener;
import app.lockscreen.ui.DismissDialogListener;

import util.AdRequestBuilder;

import java.util.Locale;
import java.util.Objects;

public class LockSettingPreference extends BaseActivity {

    public static final int NO_FLAGS = 0;
    /**
     * Points at this same activity once onCreate runs; it is null before that.
     */
    public LockSettingPreference settingsScreen;
    public ImageView lockOffOnPinIcon;
    public BannerAdView adBanner;
    public LinearLayout batteryInfoTips;
    public ImageView optimizeCheckBox;
    public boolean pendingBatteryCheck;
    /**
     * Registered for the power-save whitelist broadcast in onCreate on API 23 and above, and
     * unregistered in onDestroy under the same version check, so the two calls always pair.
     */
    public final StateReceiver powerSaveReceiver = new StateReceiver(3, this);
    /**
     * Both launchers are registered while the activity is being constructed. This meets the
     * AndroidX rule that result launchers be registered before the activity reaches STARTED.
     */
    public final ActivityResultLauncher firstLauncher = registerForActivityResult(new ResultContract(), new ActivityResultHandler(this, 0));
    public final ActivityResultLauncher secondLauncher = registerForActivityResult(new ResultContract(), new ActivityResultHandler(this, 1));

    @Override
    public final void onBackPressed() {
        // Does not call super.onBackPressed, so the activity is not finished here; what happens
        // next depends on the dialog's two buttons.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.back_popup);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, and it is also not closed by touches outside, so the
        // user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.unSaveYes).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.findViewById(R.id.unSaveNo).setOnClickListener(new ActionClickListener(0, dialog));
        // A full-width, content-height window. requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.settingsScreen = this;
        setContentView(R.layout.lock_prefs);

        int sdkVersion = Build.VERSION.SDK_INT;
        getWindow().setNavigationBarColor(this.getResources().getColor(R.color.black));
        this.adBanner = new BannerAdView(this);
        this.adBanner.setAdSize(BannerSize.STANDARD);
        this.adBanner.setAdUnitId(this.getResources().getString(R.string.banner_id));
        ((LinearLayout) this.findViewById(R.id.adLayoutSetting)).addView(this.adBanner);
        this.adBanner.load(new AdRequest(new AdRequestBuilder(11)));

        // Start the in-app review flow
        Context context = getApplicationContext();
        // Falls back to the activity itself if no application context is available.
        if (context == null) {
            context = this;
        }
        InAppReviewClient reviewManager = new InAppReviewClient(context);
        ReviewCallback reviewInfoRequest = new ReviewCallback();
        reviewInfoRequest.manager = reviewManager;
        reviewInfoRequest.handler = new Handler(Looper.getMainLooper());
        InAppReviewClient.logger.info("requestInAppReview (%s)", reviewManager.packageName);
        PlayTask reviewRequestTask;
        // A null service means the review client has no Play Store connection. Instead of a
        // request, this branch builds a task that has already failed with status code -1, so the
        // completion listener added below is reached on either path.
        if (reviewManager.service == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayLogger.format(InAppReviewClient.logger.tag,
                        "Play Store app is either not installed or not the official version", new Object[0]));
            }
            Locale locale = Locale.getDefault();
            Object[] formatArgs = new Object[2];
            formatArgs[0] = -1;
            // If ReviewErrors has no message for -1, the detail is empty and the text reads
            // "Review Error(-1): ". Otherwise the stored message is followed by a reference link
            // built from the code's name.
            formatArgs[1] = !ReviewErrors.messages.containsKey(-1) ? "" : ReviewErrors.messages.get(-1) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + ReviewErrors.codeNames.get(-1) + ")";
            String errorMessage = String.format(locale, "Review Error(%d): %s", formatArgs);
            Status errorStatus = new Status(-1, errorMessage);
            StatusException requestError = new StatusException(errorStatus);
            reviewRequestTask = new PlayTask();
            reviewRequestTask.setException(requestError);
        } else {
            PlayTaskSource taskSource = new PlayTaskSource();
            ServiceConnector service = reviewManager.service;
            ConnectionTask requestTask = new ConnectionTask(reviewManager, taskSource, taskSource, 2);
            // The task source is queued and given its completion callback while holding the
            // connector's lock, so these two steps happen together with respect to other code that
            // holds the same lock.
            synchronized (service.lock) {
                service.pendingSources.add(taskSource);
                taskSource.task.addOnCompleteListener(new ReviewCallback(service, taskSource));
            }
            synchronized (service.lock) {
                // getAndIncrement returns the count from before this request. A result of 0 means
                // this is the first request, so the debug note is logged only when an earlier
                // request was already counted; the count rises in both cases.
                if (service.connectCount.getAndIncrement() > 0) {
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", PlayLogger.format(service.logger.tag, "Already connected to the service.", new Object[0]));
                    }
                }
            }
            ConnectionTask connectTask = new ConnectionTask(service, taskSource, requestTask, 0);
            // The connect task wraps the request task and runs on the connector's own handler
            // rather than on this thread. The task returned here completes later through the task
            // source.
            service.getHandler().post(connectTask);
            reviewRequestTask = taskSource.task;
        }

        // Both branches leave a task in reviewRequestTask, so the listener is attached once, after
        // the branch.
        reviewRequestTask.addOnCompleteListener(new ReviewCompleteListener(this, reviewInfoRequest));
        RelativeLayout pinLockBar = this.findViewById(R.id.screenLockPinBar);
        this.lockOffOnPinIcon = this.findViewById(R.id.lock_off_on_pin);
        // Every row gets the same listener class, told apart by an integer from 0 to 8 across this
        // method, together with this activity.
        pinLockBar.setOnClickListener(new ButtonClickListener(this, 0));
        this.findViewById(R.id.changePinKeyBar).setOnClickListener(new ButtonClickListener(this, 1));
        this.findViewById(R.id.default_lock).setOnClickListener(new ButtonClickListener(this, 2));
        this.findViewById(R.id.background).setOnClickListener(new ButtonClickListener(this, 3));
        this.findViewById(R.id.shareApp).setOnClickListener(new ButtonClickListener(this, 4));
        this.findViewById(R.id.privacy).setOnClickListener(new ButtonClickListener(this, 5));

        // Battery optimization exemption exists only from API 23. Below that the bar is hidden.
        if (sdkVersion >= 23) {
            this.batteryInfoTips = this.findViewById(R.id.batteryInfoTips);
            this.optimizeCheckBox = this.findViewById(R.id.optimizeCheckBox);
            Button denyBattery = this.findViewById(R.id.denyBtn);
            Button allowBattery = this.findViewById(R.id.allowBtn);
            denyBattery.setOnClickListener(new ButtonClickListener(this, 6));
            allowBattery.setOnClickListener(new ButtonClickListener(this, 7));
            this.findViewById(R.id.batteryOptiBar).setOnClickListener(new ButtonClickListener(this, 8));
            // The action is the system broadcast sent when the battery-optimization whitelist
            // changes.
            IntentFilter filter = new IntentFilter("android.os.action.POWER_SAVE_WHITELIST_CHANGED");
            this.registerReceiver(this.powerSaveReceiver, filter);
            // Sets the checkbox and the stored flag once at startup, because the broadcast arrives
            // only when the whitelist later changes.
            this.updateBatteryStatus();
        } else {
            this.findViewById(R.id.batteryOptiBar).setVisibility(View.GONE);
        }

        // Starts the lock service when the user has enabled it but its static running flag is
        // false. From API 26 the start goes through the foreground-service path, because plain
        // background service starts are restricted there.
        if (LockUtils.isServiceEnabled(this) && !LockScreenService.isRunning) {
            Intent serviceIntent = new Intent(this, LockScreenService.class);
            if (sdkVersion >= 26) {
                ContextHelper.startForegroundService(this, serviceIntent);
            } else {
                this.startService(serviceIntent);
            }
        }

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("LockScreen1", false)) {
            // The older lock has no row here, so only the pattern lock's icon is set.
            this.lockOffOnPinIcon.setImageResource(PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("PinCodeLockScreen", false) ? R.drawable.on : R.drawable.of);
        } else {
            this.lockOffOnPinIcon.setImageResource(R.drawable.on);
            ImageView pinLockIcon;
            int iconResId;
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PinCodeLockScreen", false)) {
                pinLockIcon = this.lockOffOnPinIcon;
                iconResId = R.drawable.on;
            } else {
                pinLockIcon = this.lockOffOnPinIcon;
                iconResId = R.drawable.of;
            }
            pinLockIcon.setImageResource(iconResId);
        }
    }

    /**
     * Asks PowerManager whether this package is exempt from battery optimization, stores the
     * answer under "batteryStu" and shows the matching image. For example, an exempt app stores
     * true and shows check_box. The inner version check makes this a no-op below API 23, where
     * optimizeCheckBox is never looked up.
     */
    public final void updateBatteryStatus() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!((PowerManager) this.getApplicationContext().getSystemService("power")).isIgnoringBatteryOptimizations(this.getPackageName())) {

                SharedPreferences.Editor batteryPrefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
                batteryPrefs.putBoolean("batteryStu", false);
                // apply writes asynchronously, so the stored flag can briefly lag behind the
                // checkbox.
                batteryPrefs.apply();

                this.optimizeCheckBox.setBackgroundResource(R.drawable.uncheck_box);
            } else {

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putBoolean("batteryStu", true);
                editor.apply();

                this.optimizeCheckBox.setBackgroundResource(R.drawable.check_box);
            }
        }
    }

    @Override
    public final void onDestroy() {
        AdViewHost banner = this.adBanner;
        if (banner != null) {
            banner.destroy();
        }
        // Matches the registration condition in onCreate, because unregistering a receiver that
        // was never registered throws.
        if (Build.VERSION.SDK_INT >= 23) {
            this.unregisterReceiver(this.powerSaveReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Forwards the pause to the banner; onResume forwards the matching resume.
        AdViewHost banner = this.adBanner;
        if (banner != null) {
            banner.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdViewHost banner = this.adBanner;
        if (banner != null) {
            banner.resume();
        }
    }
}
