/*
 * Holds provider-specific account settings, which are two type enums plus a KYC threshold stored
 * as an integer.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StripeProviderSpecific(
    @SerializedName("business_type")
    val businessType: StripeBusinessType? = null,
    @SerializedName("account_type")
    val accountType: StripeAccountType? = null,
    @SerializedName("kyc_required_threshold")
    val kycRequiredThreshold: Int? = null
) : Serializable {

    /**
     * Divides on each read and returns a Double, so 150000 becomes 1500.0; it is null when the
     * threshold is missing.
     */
    val kycRequiredThresholdAsDouble: Double? get() =
        // the threshold comes in hundredths
        kycRequiredThreshold?.let { it.toDouble() / 100 }
}
