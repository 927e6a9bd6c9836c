package net.quamera.kmp.business.onboarding.logic.mocks.resolvers

import net.quamera.kmp.business.onboarding.logic.networking.services.response.Config
import net.quamera.kmp.business.onboarding.logic.networking.services.response.business.BusinessDetails
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.Resource
import net.quamera.kmp.business.onboarding.logic.resolvers.CacheResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockCacheResolver

/**
 * currentStaffer builds a new object on every read, so two reads never return the same
 * instance. config reads mockedConfig, so tests can change it after construction.
 */
open class MockCacheResolver : CommonMockCacheResolver(), CacheResolver {

    override val apiCountry: String
        get() = API_COUNTRY

    override val currentStaffer: Resource
        get() = Resource()

    override val loggedInAccount: Nothing?
        get() = null

    override val config: Config
        get() = mockedConfig

    /**
     * businessId and businessDetails read the mutable fields below, so tests can change them after
     * construction.
     */
    override val businessId: Int
        get() = mockedBusinessId

    override val businessDetails: BusinessDetails
        get() = mockedBusinessDetails

    var mockedConfig = Config()

    var mockedBusinessId: Int = BUSINESS_ID

    var mockedBusinessDetails: BusinessDetails = BusinessDetails(null, 1, 0)

    companion object {
        const val API_COUNTRY = "pl"
        const val BUSINESS_ID = 100
    }
}
