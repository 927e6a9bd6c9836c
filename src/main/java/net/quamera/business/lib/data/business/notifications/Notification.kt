package net.quamera.business.lib.data.business.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import net.quamera.business.lib.data.business.TargetAdditionalData
import net.quamera.business.lib.data.business.TargetType
import net.quamera.common.base.utils.DateFormatUtils

/**
 * Model class with data about app's notifications.
 *
 * @property id                     notification's id.
 * @property size                   notification's size: 0 - small, 1 - large.
 * @property icon                   icon type.
 * @property messages               texts of the message.
 * @property photoUrl               URL of notification's photo.
 * @property status                 notification's status.
 * @property created                date and hour of creation of the notification.
 * @property targetType             type of target.
 * @property targetId               ID of target.
 * @property targetAdditionalData   additional data about target.
 */

data class Notification(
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
    val targetId: String? = null,
    @SerializedName("target_additional_data")
    val targetAdditionalData: TargetAdditionalData? = null
) : Serializable {
    /**
     * The timestamp is parsed with the seconds format on every read; nothing is cached.
     */
    val createdAsDate: Date
        get() = DateFormatUtils.formatAsDate(created, DateFormatUtils.FORMAT_WITH_SECONDS)!!

    /**
     * With clearTimeComponent the time is reset to midnight of the same day, e.g. 14:35:12.500
     * becomes 00:00:00.000, so two notifications from one day compare equal. The result is null
     * when parsing yields null, and then the reset is skipped.
     */
    fun getCreatedAsCalendar(clearTimeComponent: Boolean = false): Calendar? =
        DateFormatUtils.formatAsCalendar(created, DateFormatUtils.FORMAT_WITH_SECONDS)?.apply {
            if (clearTimeComponent) {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }

    /**
     * These are the two values of size; a notification built without a size is SIZE_SMALL.
     */
    companion object {
        const val SIZE_SMALL = 0

        const val SIZE_LARGE = 1
    }
}
