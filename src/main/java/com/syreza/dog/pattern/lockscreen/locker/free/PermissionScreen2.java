/*
 * Shows the second permission step, which is tied to notification access. With the "ScreenNxt"
 * extra set it only posts delayedNextScreen after 450 ms. Otherwise it sets up the start button
 * and observes the secure setting that lists the enabled notification listeners. onDestroy
 * unregisters the observer and cancels the pending post, each only if its path ran.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import base.BaseActivity;

import com.syreza.cat.pattern.screen.lock.R;

import observers.SettingsObserver;

import app.lockscreen.ui.ActionClickListener;
import app.lockscreen.ui.NextScreenStarter;

public class PermissionScreen2 extends BaseActivity {

    public static final int RESULT_NONE = 0;
    /**
     * Content URI of the secure setting that holds the enabled notification-listener components;
     * changes to it reach listenersObserver.
     */
    public final Uri listenersUri = Settings.Secure.getUriFor("enabled_notification_listeners");
    /**
     * The Handler is created during construction on the thread that creates the activity, which is
     * the main thread, so change callbacks are delivered there.
     */
    public final SettingsObserver listenersObserver = new SettingsObserver(this, new Handler(), 2);
    public SharedPreferences permissionPrefs;
    public Handler handler;
    public ContentResolver contentResolver;
    public PermissionScreen2() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.permission_view2);

        Bundle extras = this.getIntent().getExtras();
        if (extras != null && extras.getBoolean("ScreenNxt", false)) {
            this.handler = new Handler();
            this.handler.postDelayed(this.delayedNextScreen, 450);
        } else {
            this.permissionPrefs = this.getSharedPreferences("PermissionPreference", 0);
            this.findViewById(R.id.getStartedBtn2).setOnClickListener(new ActionClickListener(2, this));
            this.contentResolver = this.getContentResolver();
            // Passing false watches only this exact URI, not its descendants.
            this.contentResolver.registerContentObserver(this.listenersUri, false, this.listenersObserver);
        }
    }

    @Override
    public final void onDestroy() {
        // listenersObserver is final and never null, so this check really tests whether
        // contentResolver was set, which means the observer was registered.
        if (this.contentResolver != null && this.listenersObserver != null) {
            this.contentResolver.unregisterContentObserver(this.listenersObserver);
        }

        if (this.handler != null) {
            this.handler.removeCallbacks(this.delayedNextScreen);
        }

        super.onDestroy();
    }

    /**
     * Exists before onCreate, ready to be posted on the "ScreenNxt" path.
     */
    public final NextScreenStarter delayedNextScreen = new NextScreenStarter(8, this);
}
