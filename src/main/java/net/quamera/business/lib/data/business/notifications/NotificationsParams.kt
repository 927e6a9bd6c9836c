package net.quamera.business.lib.data.business.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class to build request body with params for the notifications' actions.
 *
 * @property notificationIds    list with the notifications' IDs.
 * @property notificationIcons  list with the notifications' icons.
 */

data class NotificationsParams(
    @SerializedName("notification_ids")
    val notificationIds: List<String>,
    @SerializedName("icons")
    val notificationIcons: List<NotificationIcon>
) : Serializable
