/*
 * On a broadcast whose data URI equals one fixed package URI, restarts LockScreenService if
 * LockUtils reports it enabled. A refused start is logged rather than thrown.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syreza.dog.pattern.lockscreen.locker.free.service.LockScreenService;

import compat.ContextHelper;

import helpers.LockUtils;

public class AppUpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts for any other package are ignored.
        if (!intent.getData().toString().equals("package:com.example.cat.pattern.screen.lock")) {
            return;
        }
        if (LockUtils.isServiceEnabled(context)) {
            try {
                // From API 26 background service starts are restricted, so a foreground start is
                // requested there.
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextHelper.startForegroundService(context, new Intent(context, LockScreenService.class));
                } else {
                    context.startService(new Intent(context, LockScreenService.class));
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
