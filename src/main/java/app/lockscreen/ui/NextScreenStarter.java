/*
 * Runs once: it picks the target class, starts it from the application context, then finishes the
 * current step so that step does not stay under the new screen. Any kind other than 7 goes
 * straight to LockSettingPreference without reading anything.
 */
package app.lockscreen.ui;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.syreza.dog.pattern.lockscreen.locker.free.LockSettingPreference;
import com.syreza.dog.pattern.lockscreen.locker.free.PermissionScreen2;

/**
 * Goes on from a permission step that reopened with ScreenNxt: kind 7 from the first step to the
 * second while this package is not a notification listener, else to the settings; kind 8 from
 * the second step to the settings. The step finishes.
 */
public final class NextScreenStarter implements Runnable {
    public final int kind;
    public final Activity screen;

    public NextScreenStarter(int kind, Activity screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void run() {
        Activity screen = this.screen;
        Class<?> next = LockSettingPreference.class;
        // The stored second_Perm2 flag is checked first; once it is true, the listener list is
        // never read and kind 7 also goes to the settings.
        if (this.kind == 7 && !screen.getSharedPreferences("PermissionPreference", 0).getBoolean("second_Perm2", false)) {
            String enabledListeners = Settings.Secure.getString(screen.getContentResolver(), "enabled_notification_listeners");
            // A missing setting (null) counts as not listed, the same as a list that lacks this
            // package name.
            if (enabledListeners == null || !enabledListeners.contains(screen.getPackageName())) {
                next = PermissionScreen2.class;
            }
        }
        screen.startActivity(new Intent(screen.getApplicationContext(), next));
        screen.finish();
    }
}
