/*
 * Names the two banner kinds, whose JSON strings match the constant names exactly, and is
 * Serializable so values can sit inside Serializable objects.
 */
package net.quamera.business.lib.data.business.paymentsandcheckoutbanner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PaymentsAndCheckoutBannerType : Serializable {
    @SerializedName("PAYOUTS")
    PAYOUTS,
    @SerializedName("KYC_NOT_VERIFIED")
    KYC_NOT_VERIFIED
}
