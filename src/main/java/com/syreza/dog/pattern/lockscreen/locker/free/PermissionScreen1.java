/*
 * Shows the first permission step, which is tied to the overlay (draw over other apps) permission,
 * or moves straight on. When launched with the "ScreenNxt" extra set, it only posts
 * delayedNextScreen after 450 ms. Otherwise it sets up the start button and, from API 23, watches
 * the overlay permission op for this package. onDestroy undoes whichever path ran: it stops the
 * watcher and cancels the pending post.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import android.app.AppOpsManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import base.BaseActivity;

import com.syreza.cat.pattern.screen.lock.R;

import app.lockscreen.ui.ActionClickListener;
import app.lockscreen.ui.NextScreenStarter;
import app.lockscreen.ui.PermissionWatcher;

public class PermissionScreen1 extends BaseActivity {

    public static final int RESULT_NONE = 0;
    public AppOpsManager appOpsManager;
    /**
     * Created with the activity and nulled in onDestroy once the watch stops, so the stop runs at
     * most once.
     */
    public PermissionWatcher opsChangedListener = new PermissionWatcher(this);
    public SharedPreferences permissionPrefs;
    public Handler handler;

    public PermissionScreen1() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.permission_view1);

        Bundle extras = this.getIntent().getExtras();
        if (extras != null && extras.getBoolean("ScreenNxt", false)) {
            this.handler = new Handler();
            // The 450 ms post is removed in onDestroy if the screen closes before it runs.
            this.handler.postDelayed(this.delayedNextScreen, 450);
        } else {
            this.permissionPrefs = this.getSharedPreferences("PermissionPreference", 0);
            Button getStartedButton = this.findViewById(R.id.getStartedBtn);
            this.appOpsManager = (AppOpsManager) this.getSystemService("appops");
            if (Build.VERSION.SDK_INT >= 23) {
                this.appOpsManager.startWatchingMode("android:system_alert_window", this.getPackageName(), this.opsChangedListener);
            }
            getStartedButton.setOnClickListener(new ActionClickListener(1, this));
        }
    }

    @Override
    public final void onDestroy() {
        // These fields are set only on the setup path, so the "ScreenNxt" path skips the stop.
        if (this.opsChangedListener != null && this.appOpsManager != null) {
            this.appOpsManager.stopWatchingMode(this.opsChangedListener);
            this.opsChangedListener = null;
            this.appOpsManager = null;
        }

        if (this.handler != null) {
            this.handler.removeCallbacks(this.delayedNextScreen);
        }

        super.onDestroy();
    }

    /**
     * Initialized with the other fields before onCreate runs, so it already exists when onCreate
     * posts it.
     */
    public final NextScreenStarter delayedNextScreen = new NextScreenStarter(7, this);
}
