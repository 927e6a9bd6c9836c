package net.quamera.business.data

import java.io.Serializable

/**
 * @param code Referral code.
 * @param name Name shown on the referral splash.
 * @param photoUrl Photo URL.
 * @param rewardFormatted Reward, formatted as a string.
 */
data class ReferralSplashData(
    val code: String?,
    val name: String?,
    val photoUrl: String?,
    val rewardFormatted: String?
) : Serializable
