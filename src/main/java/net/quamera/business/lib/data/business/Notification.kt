/*
 * Holds one notification as Gson maps it from JSON, with the server's field names bound by
 * @SerializedName. The creation time stays a private raw string and is exposed only as a Date
 * through createdAsDate.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.common.base.utils.DateFormatUtils

class Notification(

        @SerializedName("notif_id")
        val id: String? = null,

        @SerializedName("size")
        val size: Int = 0,

        @SerializedName("icon")
        val icon: NotificationIcon? = null,

        @SerializedName("messages")
        val messages: ArrayList<String>? = null,

        @SerializedName("photo_url")
        val photoUrl: String? = null,

        @SerializedName("status")
        var status: NotificationStatus? = null,

        @SerializedName("created")
        private val created: String? = null,

        @SerializedName("target_type")
        val targetType: TargetType? = null,

        @SerializedName("target_id")
        val targetId: String? = null

) : Serializable {

    /**
     * Parsed again on every read with the seconds-precision format, so the result is never cached.
     */
    val createdAsDate: Date?
        get() = DateFormatUtils.formatAsDate(this.created, DateFormatUtils.FORMAT_WITH_SECONDS)


    companion object {

        // size defaults to 0, which equals SIZE_SMALL.
        const val SIZE_SMALL: Int = 0
        const val SIZE_LARGE: Int = 1

    }

}
