package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

/**
 * Wire values are the single letters E, S, P and F.
 */
enum class NotificationType {

    @SerializedName("E")
    EMAIL,

    @SerializedName("S")
    SMS,

    @SerializedName("P")
    PUSH,

    @SerializedName("F")
    FACEBOOK

}
