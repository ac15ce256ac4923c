/*
 * Runs one of the lock settings screen's button actions, chosen by the action code, reading and
 * updating views, launchers and flags on the settings activity. The lock switch turns the lock off
 * by clearing PinCodeLockScreen, LockScreenUnlock and Constant.lockEnabled and stopping the lock
 * service. Turning it on only opens the pattern-entry screen; ActivityResultHandler kind 0 sets
 * those same values on a successful result. Other actions change the pattern, open the system
 * password or wallpaper screens, share a store link, open a policy page, and show, hide or act on
 * the battery tip.
 */
package app.lockscreen.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.syreza.cat.pattern.screen.lock.R;
import com.syreza.dog.pattern.lockscreen.locker.free.Constant;
import com.syreza.dog.pattern.lockscreen.locker.free.InsertPatternActivity;
import com.syreza.dog.pattern.lockscreen.locker.free.LockSettingPreference;
import com.syreza.dog.pattern.lockscreen.locker.free.WallpaperActivity;
import com.syreza.dog.pattern.lockscreen.locker.free.service.LockScreenService;

/**
 * Listener for button clicks.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * 0 to 7 pick a specific button; any other value, negative included, shows the battery tip.
     */
    public final int action;
    public final LockSettingPreference settings;

    public ButtonClickListener(LockSettingPreference settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        int action = this.action;
        LockSettingPreference settings = this.settings;
        switch (action) {
            case 0: {
                // While the lock is off, this path does not enable it directly; a pattern must be
                // entered first.
                if (!Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(settings)
                        .getBoolean("PinCodeLockScreen", false))) {
                    settings.firstLauncher.launch(new Intent(settings, InsertPatternActivity.class));
                } else {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settings).edit();
                    editor.putBoolean("PinCodeLockScreen", false);
                    editor.apply();
                    // The icon switches to the off drawable to match the cleared flags.
                    settings.lockOffOnPinIcon.setImageResource(R.drawable.of);
                    SharedPreferences.Editor unlockEditor = PreferenceManager.getDefaultSharedPreferences(settings).edit();
                    unlockEditor.putBoolean("LockScreenUnlock", false);
                    unlockEditor.apply();
                    Constant.lockEnabled = false;
                    settings.stopService(new Intent(settings, LockScreenService.class));
                }
                return;
            }
            case 1:
                settings.firstLauncher.launch(new Intent(settings, InsertPatternActivity.class));
                return;
            case 2:
                // Opens the system screen for a new device password, separate from this app's
                // pattern.
                settings.startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
                return;
            case 3:
                settings.startActivity(new Intent(settings, WallpaperActivity.class));
                return;
            case 4: {
                String packageName = settings.settingsScreen.getPackageName();
                // For example, for package a.b the text is the app name, a line break, then the
                // store URL ending in details?id=a.b.
                String shareText = settings.getResources().getString(R.string.app_name) + " \nPlay store link : "
                        + Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", settings.getResources().getString(R.string.app_name));
                try {
                    // If no app can receive the share, the exception is caught and a short toast
                    // is shown instead.
                    settings.startActivity(Intent.createChooser(intent, "Share via"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(settings, " Sorry, Not able to open!", 0).show();
                }
                return;
            }
            case 5:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://apps.example/privacypolicy"));
                    // A missing browser is only logged.
                    settings.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            case 6:
                // The prompt is hidden only while it is shown.
                if (settings.batteryInfoTips.getVisibility() == View.VISIBLE) {
                    settings.batteryInfoTips.setVisibility(View.GONE);
                }
                return;
            case 7: {
                if (settings.batteryInfoTips.getVisibility() == View.VISIBLE) {
                    settings.batteryInfoTips.setVisibility(View.GONE);
                }
                // ActivityResultHandler refreshes battery status only while this flag is set, so
                // the result of the screen opened here renews it.
                settings.pendingBatteryCheck = true;
                // Launched for a result so that, after returning, the battery status can be
                // refreshed.
                androidx.activity.result.ActivityResultLauncher launcher = settings.secondLauncher;
                // Below API 23 the click only hides the tip and sets the flag.
                if (Build.VERSION.SDK_INT >= 23) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                        // The first attempt targets this package's entry; if no activity handles
                        // it, the catch retries the same action without data.
                        intent.setData(Uri.parse("package:" + settings.getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        launcher.launch(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        launcher.launch(intent);
                    }
                }
                return;
            }
            default:
                // Only a GONE tip is shown; an INVISIBLE one is left as it is.
                if (settings.batteryInfoTips.getVisibility() == View.GONE) {
                    settings.batteryInfoTips.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
