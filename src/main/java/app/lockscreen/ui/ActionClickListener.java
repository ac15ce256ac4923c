/*
 * Runs one of several click behaviours picked by the kind code given at construction, casting the
 * shared target to the type that kind expects. Kind 3 moves the splash screen onward. It shows a
 * held interstitial ad, or else opens the first permission screen still needed, overlay before
 * notification listener, and otherwise the lock settings screen. Other kinds dismiss a dialog,
 * open the overlay or notification-listener settings, clear a text field or toggle a dropdown, and
 * any remaining kind toggles password visibility.
 */
package app.lockscreen.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syreza.cat.pattern.screen.lock.R;
import com.syreza.dog.pattern.lockscreen.locker.free.LockSettingPreference;
import com.syreza.dog.pattern.lockscreen.locker.free.PermissionScreen1;
import com.syreza.dog.pattern.lockscreen.locker.free.PermissionScreen2;
import com.syreza.dog.pattern.lockscreen.locker.free.Splash;
import com.google.android.material.datepicker.MaterialCalendar;

import interstitial.InterstitialAd;
import textfield.ClearTextDelegate;
import textfield.DropdownMenuDelegate;
import textfield.PasswordToggleDelegate;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and must agree with the runtime type of target, since each
     * branch casts it.
     */
    public final int kind;
    /**
     * Cast per kind: Dialog for 0, PermissionScreen1 for 1, PermissionScreen2 for 2, Splash for 3,
     * and PasswordToggleDelegate for any kind above 6 or below 0.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = null;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Dialog)target).dismiss();
                return;
            case 1: {
                Context context = (PermissionScreen1)target;
                // The overlay permission is granted through settings only from API 23; on older
                // releases this click does nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + context.getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(intent);
                }
                return;
            }
            case 2: {
                Context context = (PermissionScreen2)target;
                if (Build.VERSION.SDK_INT >= 22) {
                    intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                } else {
                    intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
                return;
            }
            case 3:
                Splash splash = (Splash)target;
                // A loaded ad is shown instead of navigating; the permission routing below runs
                // only when the splash holds no ad.
                InterstitialAd interstitialAd = splash.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(splash);
                    return;
                }
                SharedPreferences sharedPreferences = splash.preferences;
                boolean permissionGranted = false;
                // Routing, e.g. on API 30 with _first_Perm1 unset: if overlays are not yet
                // allowed, PermissionScreen1 opens; if they are allowed, the listener check
                // follows; if both are satisfied, LockSettingPreference opens.
                if (!sharedPreferences.getBoolean("_first_Perm1", false)) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.canDrawOverlays(splash)) {
                            intent = new Intent(splash.getApplicationContext(), PermissionScreen1.class);
                        }
                    } else {
                        // Below API 23 no overlay grant is needed, so the step is recorded as done
                        // without showing a screen.
                        SharedPreferences.Editor editor = splash.preferences.edit();
                        editor.putBoolean("_first_Perm1", true);
                        editor.apply();
                    }
                }
                // A null intent here means the overlay step was not needed, so the
                // notification-listener step is considered next.
                if (intent == null) {
                    if (!splash.preferences.getBoolean("second_Perm2", false)) {
                        String enabledListeners = Settings.Secure.getString(splash.getContentResolver(), "enabled_notification_listeners");
                        String packageName = splash.getPackageName();
                        // A null setting counts as not granted; otherwise a substring match of the
                        // package name in the enabled-listener list counts as granted.
                        permissionGranted = enabledListeners != null && enabledListeners.contains(packageName);
                        if (!permissionGranted) {
                            intent = new Intent(splash.getApplicationContext(), PermissionScreen2.class);
                        }
                    }
                    if (intent == null) {
                        intent = new Intent(splash.getApplicationContext(), LockSettingPreference.class);
                    }
                }
                splash.startActivity(intent);
                splash.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
                // Finishing keeps the splash off the back stack, so Back from the next screen does
                // not return to it.
                splash.finish();
                return;
            case 4:
                ((MaterialCalendar) target).toggleVisibleSelector();
                throw null;
            case 5:
                // Clears the text in place through its Editable, then refreshState updates the
                // delegate; with no attached field the click does nothing.
                ClearTextDelegate clearDelegate = (ClearTextDelegate)target;
                EditText textField = clearDelegate.editText;
                if (textField != null) {
                    Editable text = textField.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.refreshState();
                    return;
                }
                return;
            case 6:
                ((DropdownMenuDelegate)target).toggleDropdown();
                return;
            default:
                // Toggles visibility: a PasswordTransformationMethod is removed to show the text,
                // and any other method, or none, is replaced by one to hide it.
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate)target;
                TextView editText = toggleDelegate.editText;
                if (editText != null) {
                    // Changing the transformation method can reset the cursor, so the selection
                    // end is saved first and restored afterwards; -1 means no selection and is not
                    // restored.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView currentEditText = toggleDelegate.editText;
                    if (currentEditText != null && (currentEditText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        toggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.editText.setSelection(selectionEnd);
                    }
                    toggleDelegate.refreshState();
                }
        }
    }
}
