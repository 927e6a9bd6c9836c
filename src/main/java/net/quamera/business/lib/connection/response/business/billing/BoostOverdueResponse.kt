/*
 * Pairs optional BusinessBoostInfo from "business_boost_info" with a "total_amount" double that
 * defaults to 0.0 when absent.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class BoostOverdueResponse(
    @SerializedName("business_boost_info")
    val businessBoostInfo: BusinessBoostInfo? = null,
    @SerializedName("total_amount")
    val totalAmount: Double = 0.0
) : BaseResponse()
