/*
 * One-key JSON object carrying the merchant's fast-payout maximum limit.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Null, not 0, when the key is absent.
 */
class FastPayoutsMerchantLimitParams(
    @SerializedName(value = "fast_payout_merchant_max_limit") val fastPayoutsMerchantMaxLimit: Double? = null
) : Serializable
