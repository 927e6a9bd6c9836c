/*
 * Pairs an Android Notification with an int id; both are set in the constructor and only read
 * afterwards.
 */
package net.quamera.business.utils;

import android.app.Notification;

public class PendingNotification {
    private Notification notification;
    private int id;

    public PendingNotification(Notification notification, int id) {
        this.notification = notification;
        this.id = id;
    }

    public Notification getNotification() {
        return notification;
    }

    public int getId() {
        return id;
    }
}
