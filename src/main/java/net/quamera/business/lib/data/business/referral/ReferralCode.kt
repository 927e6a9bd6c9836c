/*
 * Gson model holding a single required referral code string.
 */
package net.quamera.business.lib.data.business.referral

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReferralCode(
    @SerializedName("code")
    val code: String
) : Serializable
