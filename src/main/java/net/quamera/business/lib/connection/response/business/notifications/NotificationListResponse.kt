/*
 * Reads a notification list and a count. An absent list stays null while an absent count reads as
 * 0, and nothing here ties count to the list's size.
 */
package net.quamera.business.lib.connection.response.business.notifications

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.notifications.Notification
import net.quamera.common.base.networking.response.BaseResponse

class NotificationListResponse(
    @SerializedName("notifications") val notifications: List<Notification>? = null,
    @SerializedName("count") val count: Int = 0
) : BaseResponse()
