/*
 * Parses notification receivers from the server and keeps the raw list private. getPushReceivers
 * exposes only the receivers whose notificationType is PUSH, so callers never see the other types.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.InternalNotificationReceiver
import net.quamera.business.lib.data.business.NotificationType
import net.quamera.common.base.networking.response.BaseResponse

class PushNotificationsResponse : BaseResponse() {
    /**
     * Gson fills this from the key spelled exactly as written here, and it stays null when the key
     * is missing.
     */
    @SerializedName("recievers")
    private var receivers: List<InternalNotificationReceiver>? = null

    /**
     * Builds a new filtered list on each call, and returns an empty list rather than null when
     * there are no receivers.
     */
    fun getPushReceivers(): List<InternalNotificationReceiver> {
        return receivers?.filter {
            it.notificationType == NotificationType.PUSH
        } ?: emptyList()
    }
}
