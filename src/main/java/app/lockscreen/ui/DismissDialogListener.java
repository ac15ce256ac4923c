/*
 * Click handler that closes both a dialog and the lock settings activity behind it. The activity
 * is finished first, then the dialog is dismissed, so one tap leaves the screen.
 */
package app.lockscreen.ui;

import android.app.Dialog;
import android.view.View;

import com.syreza.dog.pattern.lockscreen.locker.free.LockSettingPreference;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final LockSettingPreference activity;

    public DismissDialogListener(LockSettingPreference activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        dialog.dismiss();
    }
}
