/*
 * Lists the three pin check outcomes, each matched to the JSON string of the same name.
 */
package net.quamera.business.lib.data.business.googleplaces

import com.google.gson.annotations.SerializedName

enum class ValidateAddressPinLocationStatus {
    @SerializedName("OK") OK,
    @SerializedName("WARN") WARN,
    @SerializedName("ERROR") ERROR
}
