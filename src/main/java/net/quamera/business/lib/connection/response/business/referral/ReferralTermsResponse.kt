/*
 * Holds the referral terms text from the "terms" key, null when not sent.
 */
package net.quamera.business.lib.connection.response.business.referral

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class ReferralTermsResponse(
    @SerializedName("terms")
    val terms: String? = null,
) : BaseResponse()
