/*
 * Two KYC states, active and inactive, that Gson maps from their lowercase JSON strings.
 */
package net.quamera.business.lib.data.financialcenter

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class FinancialCenterKycStatus: Serializable {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("inactive")
    INACTIVE
}
