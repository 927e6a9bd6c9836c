package net.quamera.business.lib.data.business.notifications

import com.google.gson.annotations.SerializedName

/**
 * Also the {status} path segment of the notification list, which Retrofit takes from toString().
 */
enum class NotificationStatus(private val value: String) {
    @SerializedName("new")
    NEW("new"),
    @SerializedName("unread")
    UNREAD("unread"),
    @SerializedName("active")
    ACTIVE("active"),
    @SerializedName("archived")
    ARCHIVED("archived");

    override fun toString(): String = value
}
