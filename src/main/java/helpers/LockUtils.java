/*
 * Reads the flag from the default shared preferences, so a missing key means the lock is off.
 */
package helpers;

import android.content.Context;
import android.preference.PreferenceManager;

public final class LockUtils {
    /**
     * The lock is on: the LockScreenUnlock flag, set and cleared together with the service.
     */
    public static boolean isServiceEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("LockScreenUnlock", false);
    }
}
