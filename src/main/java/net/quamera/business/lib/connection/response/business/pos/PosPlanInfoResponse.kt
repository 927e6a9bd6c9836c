/*
 * Carries three plan texts read by Gson as nullable strings: the chargeback fee description, the
 * fee description and the rates.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class PosPlanInfoResponse(
    @SerializedName("chargeback_fee_description") val chargebackFeeDescription: String? = null,
    @SerializedName("fee_description") val feeDescription: String? = null,
    @SerializedName("rates") val rates: String? = null
) : BaseResponse()
