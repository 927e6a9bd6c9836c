/*
 * Reports whether the jumpstart challenge applies, which needs both the remote feature flag and
 * the cached access level to allow it.
 */
package net.quamera.business.utils

import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.utils.featuremanagement.FeatureFlags

object JumpstartUtils {

    //region LOGIC

    fun isApplicable(
        externalToolsResolver: ExternalToolsResolver,
        cacheResolver: CacheResolver,
    ): Boolean {
        // The && short-circuits, so the access check is skipped whenever the flag is off.
        return externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_JUMPSTART_CHALLENGE) &&
                AccessLevelUtils.Feature.JUMPSTART_CHALLENGE.isAccessible(cacheResolver)
    }

    //endregion LOGIC
}
