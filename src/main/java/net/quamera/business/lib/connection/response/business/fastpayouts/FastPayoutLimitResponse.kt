/*
 * Gson maps three fast payout limits from JSON as nullable Doubles. Any missing key leaves its
 * limit null, and the class does not check how the limits relate.
 */
package net.quamera.business.lib.connection.response.business.fastpayouts

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class FastPayoutLimitResponse(
    @SerializedName("fast_payout_merchant_max_limit")
    val fastPayoutMerchantMaxLimit: Double? = null,
    @SerializedName("fast_payout_max_limit")
    val fastPayoutMaxLimit: Double? = null,
    @SerializedName("fast_payout_min_limit")
    val fastPayoutMinLimit: Double? = null,
) : BaseResponse()
