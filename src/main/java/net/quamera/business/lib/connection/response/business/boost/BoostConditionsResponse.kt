/*
 * Holds the boost conditions the server sends: commission, fee bounds, terms text, landing page
 * URL and a waiver flag, each read from its annotated JSON key.
 */
package net.quamera.business.lib.connection.response.business.boost

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class BoostConditionsResponse(
        @SerializedName("commission") val commission: Int? = null,
        @SerializedName("max_fee") val maxFee: Double? = null,
        @SerializedName("min_fee") val minFee: Double? = null,
        @SerializedName("unpriced_fee") val unpricedFee: Double? = null,
        @SerializedName("terms") val terms: String? = null,
        @SerializedName("waiver_of_withdrawal_required") val waiverOfWithdrawalRequired: Boolean = false,
        @SerializedName("landing_page_url") val landingPageUrl: String? = null
) : BaseResponse()
