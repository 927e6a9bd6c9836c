/*
 * One-key JSON object carrying the merchant's fast-payouts switch.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A missing key leaves it false.
 */
class FastPayoutsEnabledByMerchantParams(
    @SerializedName(value = "fast_payouts_merchant_enabled") val fastPayoutsMerchantEnabled: Boolean = false
) : Serializable
