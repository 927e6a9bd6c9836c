package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

/**
 * Wire values are the single letters E, S, P and F.
 */
enum class NotificationType(val value: String) {

    @SerializedName("E")
    EMAIL("E"),

    @SerializedName("S")
    SMS("S"),

    @SerializedName("P")
    PUSH("P"),

    @SerializedName("F")
    FACEBOOK("F");

    companion object {
        /** The type of a wire value; null for null or an unknown one. */
        @JvmStatic
        fun fromValue(value: String?): NotificationType? = entries.firstOrNull { it.value == value }
    }

}
