/*
 * Provides mock setups for marketing tests: a fake business features status request, the cached
 * access level and Config, a five-stars-review experiment variant, and the cached country and
 * business id. Each setup is an extension function that returns its receiver through apply, so
 * calls on one resolver chain.
 */
package net.quamera.business.mvvm.base.mocks.marketing

import net.quamera.business.lib.connection.request.business.BusinessFeaturesStatusRequest
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.utils.featuremanagement.Experiments

object MarketingMocked {

    fun MockRequestsResolver.mockBusinessFeaturesStatusRequests(
        boostStatus: FeatureStatus = FeatureStatus.ACTIVE,
        servicePromotionsStatus: FeatureStatus = FeatureStatus.ACTIVE,
        boostBanned: Boolean = false,
        boostWarningApplied: Boolean = false
    ) = apply {
        mockRequest(object : BusinessFeaturesStatusRequest {
            // The response is rebuilt on each get call by
            // MockedBusinessFeaturesStatusResponseHelper.get from the four captured arguments.
            // businessId is ignored.
            override fun get(businessId: Int) =
                SimpleCall(
                    MockedBusinessFeaturesStatusResponseHelper.get(
                        boostStatus = boostStatus,
                        servicePromotionsStatus = servicePromotionsStatus,
                        boostBanned = boostBanned,
                        boostWarningApplied = boostWarningApplied
                    )
                )
        })
    }

    fun MockCacheResolver.mockAccessLevel(accessLevel: AccessLevel) = apply {
        setAccessLevel(accessLevel)
    }

    fun MockCacheResolver.mockConfig(googleBusinessProfileEnabled: Boolean) = apply {
        // Assigns a fresh Config, discarding any value set by an earlier mockConfig call on this
        // resolver.
        mockedConfig = Config(googleBusinessProfileEnabled = googleBusinessProfileEnabled)
    }

    fun MockExternalToolsResolver.mockFiveStarsReviewExperiment() = apply {
        mockExperimentVariant(
            Experiments.EXPERIMENT_FIVE_STARS_REVIEW_BANNER,
            "variant_A"
        )
    }

    /**
     * Sets the country and business id together, defaulting to "us" and 1000139, so one call
     * covers both cached values.
     */
    fun MockCacheResolver.mockForFiveStarsReviewBanner(
        apiCountry: String = "us",
        businessId: Int = 1000139
    ) = apply {
        mockedApiCountry = apiCountry
        mockedBusinessId = businessId
    }
}
