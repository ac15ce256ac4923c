/*
 * Watches app-op changes for the overlay permission screen. Once the overlay op is allowed for
 * this app, it stops watching and records _first_Perm1, which the splash routing checks. It then
 * relaunches the screen's own intent with ScreenNxt set, through a task stack that includes its
 * parents.
 */
package app.lockscreen.ui;

import android.app.AppOpsManager;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.syreza.dog.pattern.lockscreen.locker.free.PermissionScreen1;

/**
 * Listens for permission changes and handles permission updates.
 */
public final class PermissionWatcher implements AppOpsManager.OnOpChangedListener {
    public final PermissionScreen1 screen;

    public PermissionWatcher(PermissionScreen1 screen) {
        this.screen = screen;
    }

    @Override
    public void onOpChanged(String op, String packageName) {
        PermissionScreen1 screen = this.screen;
        // checkOp on the overlay op is used only from API 23; earlier releases ignore the change.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // Any mode but allowed keeps the watcher registered for the next change.
                if (screen.appOpsManager.checkOp("android:system_alert_window", android.os.Process.myUid(),
                        screen.getApplicationContext().getPackageName()) == AppOpsManager.MODE_ALLOWED) {
                    // Stopping first keeps later op changes from repeating the relaunch.
                    screen.appOpsManager.stopWatchingMode(this);
                    SharedPreferences.Editor editor = screen.permissionPrefs.edit();
                    editor.putBoolean("_first_Perm1", true);
                    editor.apply();
                    Intent intent = screen.getIntent();
                    intent.putExtra("ScreenNxt", true);
                    TaskStackBuilder.create(screen).addNextIntentWithParentStack(intent).startActivities();
                }
            } catch (RuntimeException e) {
                // Runtime failures are only logged, so the callback does not crash.
                Log.d("FirstPermissionScreen", e.toString());
            }
        }
    }
}
