/*
 * Reads referral data from two independent keys: "invites" goes into the invited list and
 * "details" into ReferralDetails, and either may be null.
 */
package net.quamera.business.lib.connection.response.business.referral

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.referral.ReferralDetails
import net.quamera.business.lib.data.business.referral.ReferralInvited
import net.quamera.common.base.networking.response.BaseResponse

/**
 * As a data class, its equality and copy cover both fields.
 */
data class ReferralDetailsResponse(
    @SerializedName("invites")
    val invitedList: List<ReferralInvited>? = null,
    @SerializedName("details")
    val details: ReferralDetails? = null
) : BaseResponse()
