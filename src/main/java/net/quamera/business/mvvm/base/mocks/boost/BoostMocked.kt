/*
 * Prepares the boost screen's test environment in one call. mockResolvers registers stubbed
 * conditions and dashboard requests whose responses are built from its flags. It also writes
 * business details and config into the cache resolver and enables the dynamic boost warning
 * feature flag through the external tools resolver. mockEntryDataObject separately builds the view
 * model's entry data from a boost summary with the given status, auto-suspension, ban and warning
 * states.
 */
package net.quamera.business.mvvm.base.mocks.boost

import net.quamera.business.lib.connection.request.business.boost.BoostConditionsRequest
import net.quamera.business.lib.connection.request.business.boost.BoostDashboardRequest
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.boost.BoostGetNoticedConditions
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.marketing.MockedBusinessFeaturesStatusResponseHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.boost.BoostViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags

object BoostMocked {

    private const val SUBDOMAIN = "subdomain.salon.example"

    /**
     * The fee-related flags default to true. Landing page, terms, tax and subdomain default to
     * false, and the get-noticed conditions default to all met. The three resolvers have no
     * defaults and must be passed in.
     */
    fun mockResolvers(
        landingPageAvailable: Boolean = false,
        termsAvailable: Boolean = false,
        commissionAvailable: Boolean = true,
        minFeeAvailable: Boolean = true,
        maxFeeAvailable: Boolean = true,
        unpricedFeeAvailable: Boolean = true,
        isUnpricedFeeZero: Boolean = false,
        taxEnabled: Boolean = false,
        getNoticedConditions: BoostGetNoticedConditions =
            MockedBoostGetNoticedConditionsHelper.getAllMet(),
        subdomainAvailable: Boolean = false,

        requestsResolver: MockRequestsResolver,
        cacheResolver: MockCacheResolver,
        externalToolsResolver: MockExternalToolsResolver
    ) {

        requestsResolver
            .mockRequest(object : BoostConditionsRequest {
                // Ignores businessId. Each call builds a new response from the flags captured when
                // mockResolvers ran.
                override fun get(businessId: Int) =
                    MockRequestsResolver.SimpleCall(
                        MockedBoostConditionsResponseHelper.get(
                            landingPageAvailable = landingPageAvailable,
                            termsAvailable = termsAvailable,
                            commissionAvailable = commissionAvailable,
                            minFeeAvailable = minFeeAvailable,
                            maxFeeAvailable = maxFeeAvailable,
                            unpricedFeeAvailable = unpricedFeeAvailable,
                            isUnpricedFeeZero = isUnpricedFeeZero
                        )
                    )
            })

        requestsResolver
            .mockRequest(object : BoostDashboardRequest {
                // Only the get-noticed conditions vary the dashboard response; everything else
                // comes from the helper.
                override fun get(businessId: Int) =
                    MockRequestsResolver.SimpleCall(
                        MockedBoostDashboardResponseHelper.get(
                            getNoticedConditions = getNoticedConditions
                        )
                    )
            })

        // The subdomain is set to SUBDOMAIN only when subdomainAvailable is true.
        cacheResolver
            .setBusinessDetails(
                BusinessDetails(subdomain = if (subdomainAvailable) SUBDOMAIN else "")
            )

        // Replaces the mocked config with a new Config in which only isBoostTax is set from
        // taxEnabled. Every other field takes its constructor default.
        cacheResolver.mockedConfig = Config(isBoostTax = taxEnabled)

        // Runs on every mockResolvers call, whatever the other flags are.
        externalToolsResolver.mockDynamicBoostWarningFlag()
    }

    /**
     * Returns the resolver itself through apply, so further calls can be chained on it.
     */
    fun MockExternalToolsResolver.mockDynamicBoostWarningFlag() =
        apply { mockFeatureFlag(FeatureFlags.FEATURE_DYNAMIC_BOOST_WARNING) }

    fun mockEntryDataObject(
        status: FeatureStatus = FeatureStatus.ACTIVE,
        autoSuspensionEnabled: Boolean = false,
        banApplied: Boolean = false,
        warningApplied: Boolean = false
    ) = BoostViewModel.EntryDataObject(
        boostSummary = MockedBusinessFeaturesStatusResponseHelper.getBoost(
            status = status,
            autoSuspensionEnabled = autoSuspensionEnabled,
            banApplied = banApplied,
            warningApplied = warningApplied
        )
    )
}
