/*
 * Builds referral splash test data with a fixed code and name, where flags decide whether the
 * photo URL and reward are present.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.data.ReferralSplashData

object ReferralSplashMocked {
    const val NAME = "Barber Joe"
    const val REWARD = "Amazon gift card"
    const val PHOTO_URL = "url"

    /**
     * A false flag turns its field into null through takeIf.
     */
    fun getReferralSplashData(
        withReward: Boolean,
        withPhoto: Boolean
    ) = ReferralSplashData(
        code = "code",
        name = NAME,
        photoUrl = PHOTO_URL.takeIf { withPhoto },
        rewardFormatted = REWARD.takeIf { withReward }
    )
}
