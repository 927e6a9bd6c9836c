/*
 * Receiver of one notification as read by Gson, with identifier, channel type and resource ids.
 * The private setters keep it read-only to other code.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InternalNotificationReceiver : Serializable {

    @SerializedName("identifier")
    var identifier: String? = null
        private set

    @SerializedName("type")
    var notificationType: NotificationType? = null
        private set

    @SerializedName("resources")
    var resourceIds: ArrayList<Int>? = null
        private set
}
