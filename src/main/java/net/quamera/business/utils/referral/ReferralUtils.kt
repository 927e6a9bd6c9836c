/*
 * Picks which referral offer the business sees, if any, and formats reward amounts as currency
 * text. getType runs three private availability checks in priority order. Each check reads the
 * application's config and business details again, so the result reflects their state at call
 * time. The Quamera offer needs B2B referral enabled, a referrer reward, feature access and a
 * default currency. The other two offers need B2B referral set to false and their own feature
 * flag.
 */
package net.quamera.business.utils.referral

import net.quamera.business.QuameraApplication
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.letNotEmpty

object ReferralUtils {

    enum class Type {
        QUAMERA,
        JALNOLIX,
        REFER_A_FRIEND,
        NONE,
    }

    private const val REFER_A_FRIEND_REWARD = 75.0

    fun getType(): Type {
        // Order is priority: Quamera referral wins over Jalnolix, which wins over refer-a-friend.
        return when {
            isQuameraReferralAvailable() -> Type.QUAMERA
            isJalnolixReferralAvailable() -> Type.JALNOLIX
            isReferAFriendReferralAvailable() -> Type.REFER_A_FRIEND
            else -> Type.NONE
        }
    }

    /**
     * Both rewards are read from the business details on each call and compared through
     * DoubleUtils rather than with ==.
     */
    fun isEqualRewardForBoth(): Boolean {
        return DoubleUtils.areDoublesEqual(
            QuameraApplication.getBusinessDetailsWithoutCheck()?.referrerReward,
            QuameraApplication.getBusinessDetailsWithoutCheck()?.invitedReward,
        )
    }

    fun formatReward(
        reward: Double?,
        trimEndingZeros: Boolean,
        config: Config? = null,
    ): String? {
        // A null or negative reward becomes 0.0, so -5.0 is shown as zero in the default currency.
        val mReward = (reward?.takeIf { it >= 0.0 } ?: 0.0)
        val currency = (config ?: QuameraApplication.getConfigWithoutCheck())?.getDefaultCurrency()
        // If neither the passed config nor the application config yields a currency, the plain
        // string "0" is returned without currency formatting.
        return currency?.parseDouble(mReward, trimEndingZeros) ?: "0"
    }

    fun getReferAFriendFormattedReward(cacheResolver: CacheResolver): String? {
        // Formats the fixed 75.0 reward with trailing zeros trimmed, and returns null when the
        // cache has no currency.
        return cacheResolver.getCurrency()?.parseDouble(REFER_A_FRIEND_REWARD, true)
    }

    fun handleOnReferAFriendBannerClicked(cacheResolver: CacheResolver, utilsResolver: UtilsResolver) {
        // The browser opens only inside letNotEmpty's block, so the URL must pass that check
        // first.
        UrlHelper.getReferAFriendUrl(cacheResolver).letNotEmpty {
            utilsResolver.openUrlInExternalBrowser(it)
        }
    }

    private fun isQuameraReferralAvailable(): Boolean {
        // All four conditions must hold, and a null config or null business details fails the ==
        // true and != null checks.
        return QuameraApplication.getConfigWithoutCheck()?.isReferralB2BEnabled == true &&
            QuameraApplication.getBusinessDetailsWithoutCheck()?.referrerReward != null &&
            AccessLevelUtils.Feature.QUAMERA_REFERRAL.isAccessible() &&
            QuameraApplication.getConfigWithoutCheck()?.getDefaultCurrency() != null
    }

    private fun isJalnolixReferralAvailable(): Boolean {
        // The explicit false check means a missing config yields NONE, not Jalnolix or
        // refer-a-friend.
        return QuameraApplication.getConfigWithoutCheck()?.isReferralB2BEnabled == false &&
            FeatureFlags.FEATURE_JALNOLIX_B2B_REFERRALS_INTEGRATION.isEnabled()
    }

    private fun isReferAFriendReferralAvailable(): Boolean {
        // Also requires PAID status, and null business details make that comparison false.
        return QuameraApplication.getConfigWithoutCheck()?.isReferralB2BEnabled == false &&
            FeatureFlags.FEATURE_REFER_A_FRIEND.isEnabled() &&
            QuameraApplication.getBusinessDetailsWithoutCheck()?.status == BusinessStatus.PAID
    }
}
