/*
 * onCreate sets isRunning, goes foreground on API 26 and above, and registers a screen-off
 * receiver; onDestroy undoes these steps. Each screen-off re-reads the LockScreenUnlock flag
 * through LockUtils, so clearing that flag stops new lock screens even while the service still
 * runs.
 */
package com.syreza.dog.pattern.lockscreen.locker.free.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.syreza.cat.pattern.screen.lock.R;
import com.syreza.dog.pattern.lockscreen.locker.free.SimpleLockScreen;

import helpers.LockUtils;

/**
 * Runs in the foreground while the lock is on and shows the lock screen when the screen goes off.
 */
public class LockScreenService extends Service {
    public static boolean isRunning;
    /**
     * Registered at runtime, because screen-off is delivered only to receivers registered this
     * way, not to ones declared in the manifest.
     */
    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LockUtils.isServiceEnabled(context)) {
                Intent lockIntent = new Intent(context, SimpleLockScreen.class);
                // A receiver's context is not an activity, so the new-task flag is required to
                // start an activity from it.
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockIntent);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        // Below API 26 no channel is made and the service is not put in the foreground.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("lock_service", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, "lock_service")
                    .setSmallIcon(android.R.drawable.ic_lock_lock)
                    .setContentTitle(getString(R.string.app_name))
                    .build();
            startForeground(1, notification);
        }
        registerReceiver(this.screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and so re-registers the receiver.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.screenOffReceiver);
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
