package net.quamera.business.data

import java.io.Serializable

/**
 * @param code Referral code.
 * @param name Name shown on the referral splash.
 * @param photoUrl Photo URL.
 * @param rewardFormatted Reward, formatted as a string.
 * @param backgroundUrl Background photo URL; without it the splash shows the bundled intro image.
 */
data class ReferralSplashData @JvmOverloads constructor(
    val code: String?,
    val name: String?,
    val photoUrl: String?,
    val rewardFormatted: String?,
    val backgroundUrl: String? = null
) : Serializable
