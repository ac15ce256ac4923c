/*
 * Handles activity results for the lock settings screen, with the kind code choosing the
 * behaviour. Kind 0 takes the pattern-entry result. On success it turns the pattern lock on and
 * starts the lock service, or, if the lock was already on, reports that the pattern changed; on
 * any other result code it reports that no pattern was selected. Any other kind refreshes the
 * battery status while a check is pending.
 */
package app.lockscreen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syreza.cat.pattern.screen.lock.R;
import com.syreza.dog.pattern.lockscreen.locker.free.Constant;
import com.syreza.dog.pattern.lockscreen.locker.free.LockSettingPreference;
import com.syreza.dog.pattern.lockscreen.locker.free.service.LockScreenService;

import compat.ContextHelper;

public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * 0 handles the pattern-entry result; every other value handles the battery refresh.
     */
    public final int kind;
    public final LockSettingPreference settings;

    public ActivityResultHandler(LockSettingPreference settings, int kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        LockSettingPreference settings = this.settings;
        switch (kind) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) result;
                Context applicationContext;
                String message;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // PinCodeLockScreen false means this result enables the lock for the first
                    // time; if it is already true, only the change toast is shown.
                    if (!Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(settings)
                            .getBoolean("PinCodeLockScreen", false))) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settings).edit();
                        editor.putBoolean("PinCodeLockScreen", true);
                        editor.apply();
                        settings.lockOffOnPinIcon.setImageResource(R.drawable.on);
                        // LockScreen1 is cleared, so it is false whenever this path leaves
                        // PinCodeLockScreen true.
                        if (Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(settings)
                                .getBoolean("LockScreen1", false))) {
                            SharedPreferences.Editor lockEditor = PreferenceManager.getDefaultSharedPreferences(settings)
                                    .edit();
                            lockEditor.putBoolean("LockScreen1", false);
                            lockEditor.apply();
                        }
                        SharedPreferences.Editor unlockEditor = PreferenceManager.getDefaultSharedPreferences(settings).edit();
                        unlockEditor.putBoolean("LockScreenUnlock", true);
                        unlockEditor.apply();
                        // Set in step with LockScreenUnlock; ButtonClickListener clears both
                        // together when the lock is switched off.
                        Constant.lockEnabled = true;
                        Intent serviceIntent = new Intent(settings, LockScreenService.class);
                        // From API 26 a service started this way must go to the foreground, so the
                        // helper's foreground start is used; older releases use startService.
                        if (Build.VERSION.SDK_INT >= 26) {
                            ContextHelper.startForegroundService(settings, serviceIntent);
                            return;
                        }
                        settings.startService(serviceIntent);
                        return;
                    }
                    applicationContext = settings.getApplicationContext();
                    message = "Your Pattern Changed Now..";
                } else {
                    applicationContext = settings.getApplicationContext();
                    message = "No Pattern Selected.";
                }
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(applicationContext, message, 1).show();
                return;
            }
            default:
                // ButtonClickListener action 7 sets this flag, so the refresh runs only for
                // checks that are still pending.
                if (settings.pendingBatteryCheck) {
                    settings.updateBatteryStatus();
                }
                return;
        }
    }
}
