/*
 * Referral pop-up event types. Gson maps the code rp to REWARD_PENDING, the only value.
 */
package net.quamera.business.lib.data.business.referral

import com.google.gson.annotations.SerializedName

enum class ReferralPopUpType {
    @SerializedName("rp")
    REWARD_PENDING
}
