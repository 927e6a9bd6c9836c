/*
 * Adds a business identifier, as an Int, to the shared cache contract.
 */
package net.quamera.kmp.business.onboarding.base.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonCacheResolver

interface CacheResolver: CommonCacheResolver {
    val businessId: Int
}
