/*
 * Gson maps the merchant's fast payout switch into a non-null Boolean, which reads false when the
 * key is absent.
 */
package net.quamera.business.lib.connection.response.business.fastpayouts

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class FastPayoutsEnabledByMerchantResponse(
    @SerializedName("fast_payouts_merchant_enabled")
    val fastPayoutsMerchantEnabled: Boolean = false,
) : BaseResponse()
