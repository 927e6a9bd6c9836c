/*
 * Pairs a pin check status with its text; both may be null when absent.
 */
package net.quamera.business.lib.data.business.googleplaces

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateAddressPinLocation(
        @SerializedName("status") val status: ValidateAddressPinLocationStatus? = null,
        @SerializedName("text") val text: String? = null
): Serializable
