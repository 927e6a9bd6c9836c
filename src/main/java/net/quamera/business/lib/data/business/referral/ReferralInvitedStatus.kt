/*
 * Invite progress states, read by Gson from one-letter codes. An unrecognized code leaves the
 * field null.
 */
package net.quamera.business.lib.data.business.referral

import com.google.gson.annotations.SerializedName

enum class ReferralInvitedStatus {
    @SerializedName(value = "I")
    INVITED,

    @SerializedName(value = "C")
    CURRENTLY_ON_TRIAL,

    @SerializedName(value = "R")
    PENDING_REWARD,

    @SerializedName(value = "P")
    REWARDED,
}
