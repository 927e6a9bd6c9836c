/*
 * Boost states. Gson maps each one-letter JSON code through SerializedName, and value keeps the
 * same letter for use in code.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName

enum class BoostStatus(val value: String) {
    @SerializedName("E")
    ENABLED("E"),
    @SerializedName("D")
    DISABLED("D"),
    @SerializedName("A")
    ACTIVATION_PENDING("A"),
    @SerializedName("S")
    SUSPENSION_PENDING("S")
}
