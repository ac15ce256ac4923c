// Stand-in for the ads SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class vs {
    public static void i(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
