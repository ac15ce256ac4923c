/*
 * Ignores the broadcast's context and intent. Every delivery calls updateBatteryStatus on the
 * settings screen given at construction, and that screen stays reachable for as long as this
 * receiver is registered.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syreza.dog.pattern.lockscreen.locker.free.LockSettingPreference;

/**
 * Renews the settings' battery status when the power-save whitelist changes.
 */
public final class StateReceiver extends BroadcastReceiver {
    public final int kind;
    public final LockSettingPreference settings;

    public StateReceiver(int kind, LockSettingPreference settings) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.settings.updateBatteryStatus();
    }
}
