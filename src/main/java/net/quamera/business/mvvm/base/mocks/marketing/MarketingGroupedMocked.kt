/*
 * Groups marketing mock setups across three resolvers: a fake boost status request, a cached
 * Config, the loyalty program feature flag and the cached access level. Each setup returns its
 * receiver through apply, so calls on the same resolver can be chained.
 */
package net.quamera.business.mvvm.base.mocks.marketing

import net.quamera.business.lib.connection.request.business.boost.BoostStatusRequest
import net.quamera.business.lib.connection.response.business.boost.BoostStatusResponse
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.utils.featuremanagement.FeatureFlags

object MarketingGroupedMocked {
    fun MockRequestsResolver.mockBoostRequest(
        status: FeatureStatus = FeatureStatus.ACTIVE,
        banApplied: Boolean = false,
    ) = apply {
        mockRequest(object : BoostStatusRequest {
            // Every businessId gets the same summary, built on each call by
            // MockedBusinessFeaturesStatusResponseHelper.getBoost from the captured status and ban
            // flag.
            override fun get(businessId: Int) =
                SimpleCall(
                    BoostStatusResponse(
                        boostSummary = MockedBusinessFeaturesStatusResponseHelper.getBoost(
                            status = status,
                            banApplied = banApplied
                        ),
                    )
                )
        })
    }

    fun MockCacheResolver.mockConfig(googleBusinessProfileEnabled: Boolean) = apply {
        // Replaces the whole mocked Config, so only googleBusinessProfileEnabled is set here and
        // any other fields take their constructor defaults.
        mockedConfig = Config(googleBusinessProfileEnabled = googleBusinessProfileEnabled)
    }

    fun MockExternalToolsResolver.mockFeatureFlags(loyaltyProgramFlag: Boolean = true) =
        apply {
            mockFeatureFlag(FeatureFlags.FEATURE_LOYALTY_PROGRAM, loyaltyProgramFlag)
        }

    /**
     * Defaults to OWNER, unlike MarketingMocked.mockAccessLevel, which requires an argument.
     */
    fun MockCacheResolver.mockAccessLevel(accessLevel: AccessLevel = AccessLevel.OWNER) = apply {
        setAccessLevel(accessLevel)
    }
}
