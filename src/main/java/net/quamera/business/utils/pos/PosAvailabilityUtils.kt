/*
 * Decides whether point-of-sale features apply to the current user by checking the business
 * config, the business details and an access-level feature together. All three public checks go
 * through one private predicate. A passed CacheResolver is read first, and the application-wide
 * config and details fill in whenever the resolver is absent or returns null.
 */
package net.quamera.business.utils.pos

import kotlin.jvm.JvmStatic

import net.quamera.business.QuameraApplication
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.utils.AccessLevelUtils

object PosAvailabilityUtils {
    @JvmStatic
    fun isPayByAppAvailable(cacheResolver: CacheResolver): Boolean {
        // Elvis binds tighter than &&, so a null config makes only the pay-by-app part false.
        return isPosAvailable(cacheResolver) && cacheResolver.getConfig()?.isPosPayByApp ?: false
    }

    @JvmStatic
    fun shouldForwardToPosSettings(cacheResolver: CacheResolver? = null): Boolean {
        // Requires the business's own posEnabled flag to be false while the config enables POS,
        // and uses CHECKOUT_SETTINGS access instead of CHECKOUT.
        return isPosAvailableForUser(
            requiredPosEnabled = false,
            accessLevelFeature = AccessLevelUtils.Feature.CHECKOUT_SETTINGS,
            cacheResolver = cacheResolver
        )
    }

    @JvmStatic
    @JvmOverloads
    fun isPosAvailable(cacheResolver: CacheResolver? = null): Boolean {
        return isPosAvailableForUser(
            requiredPosEnabled = true,
            accessLevelFeature = AccessLevelUtils.Feature.CHECKOUT,
            cacheResolver = cacheResolver
        )
    }

    /**
     * Because requiredPosEnabled must equal businessDetails.posEnabled exactly, isPosAvailable and
     * shouldForwardToPosSettings can never both be true for the same data.
     */
    private fun isPosAvailableForUser(
        requiredPosEnabled: Boolean,
        accessLevelFeature: AccessLevelUtils.Feature,
        cacheResolver: CacheResolver? = null
    ): Boolean {
        val config: Config? = cacheResolver?.getConfig() ?: QuameraApplication.getConfig()
        val businessDetails: BusinessDetails? = cacheResolver?.getBusinessDetails()
            ?: QuameraApplication.getBusinessDetailsWithoutCheck()
        val featureAccessible: Boolean = if (cacheResolver != null) {
            accessLevelFeature.isAccessible(cacheResolver)
        } else {
            accessLevelFeature.isAccessible()
        }

        // A null config or null business details gives false rather than an error.
        return businessDetails != null && businessDetails.active && config != null
                && config.isPosEnabled && businessDetails.posEnabled == requiredPosEnabled
            && featureAccessible
    }
}
