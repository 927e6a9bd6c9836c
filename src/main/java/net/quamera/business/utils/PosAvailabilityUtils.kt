/*
 * Decides whether POS checkout, POS settings forwarding and pay-by-app apply to the current user.
 * Every public check goes through one private test of business, config and access-level state.
 * That test reads from the given CacheResolver and falls back to application-wide state when the
 * resolver is absent.
 */
package net.quamera.business.utils

import net.quamera.business.QuameraApplication
import net.quamera.business.mvvm.base.resolvers.CacheResolver

@Suppress("DEPRECATION")
object PosAvailabilityUtils {

    @JvmStatic
    fun isPayByAppAvailable(cacheResolver: CacheResolver): Boolean {
        // Pay-by-app needs full POS availability first; the config flag is then read from the
        // resolver alone.
        if (isPosAvailable(cacheResolver)) {
            val config = cacheResolver.getConfig()
            return config != null && config.isPosPayByApp
        }
        return false
    }

    @JvmStatic
    fun shouldForwardToPosSettings(cacheResolver: CacheResolver? = null): Boolean {
        // Asks for posEnabled == false, so this is true for an active business whose config allows
        // POS but which has not switched POS on, if the user may open checkout settings.
        return isPosAvailableForUser(false, AccessLevelUtils.Feature.CHECKOUT_SETTINGS, cacheResolver)
    }

    @JvmOverloads
    @JvmStatic
    fun isPosAvailable(cacheResolver: CacheResolver? = null): Boolean {
        return isPosAvailableForUser(true, AccessLevelUtils.Feature.CHECKOUT, cacheResolver)
    }

    private fun isPosAvailableForUser(requiredPosEnabledValue: Boolean, accessLevelFeature: AccessLevelUtils.Feature, cacheResolver: CacheResolver? = null): Boolean {
        // The fallback also applies when a resolver is given but returns null.
        val config = cacheResolver?.getConfig() ?: QuameraApplication.getConfig()
        val businessDetails = cacheResolver?.getBusinessDetails() ?: QuameraApplication.getBusinessDetailsWithoutCheck()
        val isAccessLevelAllowed = cacheResolver?.let { accessLevelFeature.isAccessible(it) } ?: accessLevelFeature.isAccessible()
        return businessDetails != null &&
                businessDetails.active &&
                config != null &&
                config.isPosEnabled &&
                businessDetails.posEnabled == requiredPosEnabledValue &&
                isAccessLevelAllowed
    }
}
