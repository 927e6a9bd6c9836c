/*
 * Picks the result icon for a consent; the JSON strings are lowercase, unlike the uppercase
 * constant names.
 */
package net.quamera.business.lib.data.business.consents

import com.google.gson.annotations.SerializedName

enum class ConsentSuccessIcon {
    @SerializedName("success")
    SUCCESS,

    @SerializedName("failed")
    FAILED,

    @SerializedName("warning")
    WARNING,
}
