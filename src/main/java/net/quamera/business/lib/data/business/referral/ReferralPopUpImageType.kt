/*
 * Image choices for a referral pop-up, each read by Gson from a one-letter code.
 */
package net.quamera.business.lib.data.business.referral

import com.google.gson.annotations.SerializedName

enum class ReferralPopUpImageType {
    @SerializedName("P")
    PRESENT,

    @SerializedName("T")
    TA_DA,

    @SerializedName("B")
    BULB
}
