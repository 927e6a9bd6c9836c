/*
 * Builds the preview inputs for the promotions screen as two mocked view model suppliers. Both
 * share one requests resolver stubbed with promotions and premium-services responses. They differ
 * only in whether the peak-hours feature flag is on or off, so the screen can be previewed in both
 * modes with the same data.
 */
package net.quamera.business.activities.promotions

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.promotions.PromotionsMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.promotions.PromotionsViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PromotionsActivityPreviewProvider :
    BasePreviewProvider<PromotionsViewModel>() {

    /**
     * let builds the requests resolver once and hands the same instance to both suppliers, so only
     * the flag differs between them; the flag-on preview comes first in the sequence.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PromotionsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = mockRequests().let { requestsResolver ->
        sequenceOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = requestsResolver,
                externalToolsResolver = mockExternalToolsResolver(true),
            ),
            factory.getMockedViewModelSupplier(
                requestsResolver = requestsResolver,
                externalToolsResolver = mockExternalToolsResolver(false),
            ),
        )
    }

    private fun mockRequests() =
        with(PromotionsMocked) {
            // with brings the PromotionsMocked extension functions into scope; the result of the
            // last call in the chain is what both suppliers receive.
            MockRequestsResolver().mockPromotionsRequests().mockPremiumServicesRequest()
        }

    /**
     * Each call creates a new external-tools resolver, so the two previews never share flag state.
     */
    private fun mockExternalToolsResolver(peakHoursEnabled: Boolean) = MockExternalToolsResolver().apply {
        mockFeatureFlag(FeatureFlags.FEATURE_PEAK_HOURS, peakHoursEnabled)
    }
}
