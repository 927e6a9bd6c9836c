/*
 * Registers as a system notification listener, but its callback for posted notifications has an
 * empty body, so nothing happens when one arrives.
 */
package net.quamera.business.services;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NotificationListenerServiceImpl extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

    }
}
