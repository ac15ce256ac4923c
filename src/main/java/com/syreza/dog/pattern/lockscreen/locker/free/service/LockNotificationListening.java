/*
 * Once the service is enabled as a listener, the system calls these hooks for notifications. Only
 * notifications in the call category affect the static allowLeave, which is set true when one is
 * posted and false when one is removed.
 */
package com.syreza.dog.pattern.lockscreen.locker.free.service;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Lets the lock screen be left (allowLeave) while a call notification is posted.
 */
public class LockNotificationListening extends NotificationListenerService {
    public static boolean allowLeave;

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        if (isCall(notification)) {
            allowLeave = true;
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {
        if (isCall(notification)) {
            allowLeave = false;
        }
    }

    private static boolean isCall(StatusBarNotification notification) {
        // Comparing from the constant's side means a null category is simply not a call.
        return Notification.CATEGORY_CALL.equals(notification.getNotification().category);
    }
}
