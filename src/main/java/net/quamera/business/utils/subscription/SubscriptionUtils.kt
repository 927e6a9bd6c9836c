/*
 * Decides whether subscriptions are available, which requires at least MANAGER access.
 */
package net.quamera.business.utils.subscription

import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.business.utils.AccessLevelUtils

object SubscriptionUtils {
    @JvmStatic
    @JvmOverloads
    fun areSubscriptionsAvailable(cachedValuesResolver: CachedValuesResolver? = null): Boolean {
        val accessLevel = cachedValuesResolver?.getAccessLevel()
        // The resolver's cached level wins, and when the resolver or its level is null the global
        // AccessLevelUtils check decides.
        return accessLevel?.isAtLeast(AccessLevel.MANAGER) ?: AccessLevelUtils.isAtLeast(AccessLevel.MANAGER)
    }
}
