/*
 * Posts every pending notification held by the application when a broadcast with the "name" action
 * arrives, sending each one with its own id.
 */
package net.quamera.business.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.quamera.business.QuameraApplication;
import net.quamera.business.utils.PendingNotification;
import net.quamera.business.utils.PushNotificationsUtils;

/**
 * Receiver responsible for all planned local notifications
 */
public class PendingNotificationReceiver extends BroadcastReceiver {

    public static final String NAME = "name";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NAME.equals(intent.getAction())) {
            // The list is read but not cleared here, so the same entries are posted again on the
            // next matching broadcast.
            for (PendingNotification notification : QuameraApplication.getPendingNotifications()) {
                PushNotificationsUtils.sendNotification(context, notification.getNotification(), notification.getId());
            }
        }
    }
}
