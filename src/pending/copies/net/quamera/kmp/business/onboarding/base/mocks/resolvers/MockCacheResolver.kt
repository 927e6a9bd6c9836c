/*
 * Mock CacheResolver built on CommonMockCacheResolver that answers businessId from a settable
 * field, which starts at BUSINESS_ID (100).
 */
package net.quamera.kmp.business.onboarding.base.mocks.resolvers

import net.quamera.kmp.business.onboarding.base.resolvers.CacheResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockCacheResolver

open class MockCacheResolver : CommonMockCacheResolver(), CacheResolver {

    // region mocks
    companion object {
        const val BUSINESS_ID = 100
    }

    /**
     * Open and mutable so a caller can swap the id; businessId reads it on every access.
     */
    open var mockedBusinessId: Int = BUSINESS_ID
    // endregion

    override val businessId: Int get() = mockedBusinessId
}
