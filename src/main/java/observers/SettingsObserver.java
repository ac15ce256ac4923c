/*
 * Runs on every change of the watched setting and re-reads the whole listener list each time. On a
 * match it unregisters first, so later changes cannot restart the step. It then stores the flag
 * and restarts PermissionScreen2's own intent together with its parent stack.
 */
package observers;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.syreza.dog.pattern.lockscreen.locker.free.PermissionScreen2;

/**
 * Watches enabled_notification_listeners for PermissionScreen2 until this package is listed, then
 * records second_Perm2 and reopens the step with ScreenNxt set, as PermissionWatcher does for the
 * first step.
 */
public final class SettingsObserver extends ContentObserver {
    public final PermissionScreen2 screen;
    public final int kind;

    public SettingsObserver(PermissionScreen2 screen, Handler handler, int kind) {
        super(handler);
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        PermissionScreen2 screen = this.screen;
        String enabledListeners = Settings.Secure.getString(screen.getContentResolver(), "enabled_notification_listeners");
        if (enabledListeners != null && enabledListeners.contains(screen.getPackageName())) {
            screen.contentResolver.unregisterContentObserver(this);
            SharedPreferences.Editor editor = screen.permissionPrefs.edit();
            editor.putBoolean("second_Perm2", true);
            editor.apply();
            Intent intent = screen.getIntent();
            // The extra is put on the screen's current intent object itself, so that intent
            // carries ScreenNxt from then on.
            intent.putExtra("ScreenNxt", true);
            TaskStackBuilder.create(screen).addNextIntentWithParentStack(intent).startActivities();
        }
    }
}
