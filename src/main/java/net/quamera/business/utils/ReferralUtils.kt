/*
 * Answers referral questions from the application-wide config and business details. It reports
 * whether the B2B referral is on with a referrer reward set, whether it should be shown, and
 * whether both sides get the same reward, and it formats a reward in the default currency.
 * isEqualRewardForBoth and isReferralVisible both start from isReferralActive, so its two
 * conditions gate them. Without a default currency, formatting falls back to "0".
 */
package net.quamera.business.utils

import net.quamera.business.QuameraApplication
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.utils.DoubleUtils

class ReferralUtils {

    companion object {

        @JvmStatic
        fun isEqualRewardForBoth(): Boolean {
            // Rewards are compared only once referral is active, so a disabled flag or a missing
            // referrer reward returns false.
            if (isReferralActive()) {
                val referrerReward = QuameraApplication.getBusinessDetailsWithoutCheck()?.referrerReward
                val invitedReward = QuameraApplication.getBusinessDetailsWithoutCheck()?.invitedReward
                if (DoubleUtils.areDoublesEqual(referrerReward, invitedReward)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        @JvmOverloads
        fun formatReward(reward: Double?, trimEndingZeros: Boolean, config: Config? = null): String {
            val configValue = config ?: QuameraApplication.getConfigWithoutCheck()
            val defaultCurrency = configValue?.getDefaultCurrency()
            if (defaultCurrency != null) {
                var rewardValue = reward
                // A null or negative reward is clamped to 0.0, so -5.0 is formatted as the
                // currency's zero.
                if (rewardValue == null || rewardValue < 0) {
                    rewardValue = 0.0
                }
                // "0" is also returned when the currency cannot format the value.
                return defaultCurrency.parseDouble(rewardValue, trimEndingZeros) ?: "0"
            }
            return "0"
        }

        @JvmStatic
        fun isReferralActive(): Boolean {
            // The flag must be exactly true, so a missing config counts as disabled, and a
            // referrer reward must be set.
            return QuameraApplication.getConfigWithoutCheck()?.isReferralB2BEnabled == true &&
                QuameraApplication.getBusinessDetailsWithoutCheck()?.referrerReward != null
        }

        @JvmStatic
        fun isReferralVisible(): Boolean {
            // A default currency is also required, so a visible referral never shows the bare "0"
            // that formatReward gives without one.
            return isReferralActive() && AccessLevelUtils.isAtLeast(AccessLevel.MANAGER) &&
                QuameraApplication.getConfigWithoutCheck()?.getDefaultCurrency() != null
        }
    }
}
