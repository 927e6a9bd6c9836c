/*
 * Request body pairing notification ids with their icons, serialized by Gson under
 * notification_ids and icons.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.business.lib.data.business.NotificationIcon;

public class NotificationsParams implements Serializable {

    @SerializedName("notification_ids")
    private ArrayList<String> notificationIds;

    @SerializedName("icons")
    private ArrayList<NotificationIcon> notificationIcons;

    /**
     * Keeps the caller's lists by reference, so changing them before serialization changes what is
     * sent.
     */
    public NotificationsParams(ArrayList<String> notificationIds, ArrayList<NotificationIcon> notificationIcons) {
        this.notificationIds = notificationIds;
        this.notificationIcons = notificationIcons;
    }

}
