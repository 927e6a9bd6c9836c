/*
 * Carries a loyalty card image's id and url from a response, and Gson may leave either one null.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class LoyaltyCardImage(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("url")
    val url: String? = null
) : BaseResponse()
