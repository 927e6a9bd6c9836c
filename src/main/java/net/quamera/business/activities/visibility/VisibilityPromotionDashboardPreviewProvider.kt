/*
 * Supplies one preview view model for the visibility promotion dashboard, built from a default
 * entry data object. Its request resolver goes through the visibility promotion request mock, and
 * its external tools resolver gets a mocked feature flag. Both prepared resolvers are then passed
 * to the factory.
 */
package net.quamera.business.activities.visibility

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.visibility.MockedVisibilityPromotionHelper
import net.quamera.business.mvvm.visibility.VisibilityPromotionDashboardViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags

class VisibilityPromotionDashboardPreviewProvider : QuameraPreviewProvider<VisibilityPromotionDashboardViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<VisibilityPromotionDashboardViewModel>,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = VisibilityPromotionDashboardViewModel.EntryDataObject(),
            requestsResolver = MockRequestsResolver()
                .also { resolver ->
                    with(MockedVisibilityPromotionHelper) {
                        resolver.mockVisibilityPromotionRequest()
                    }
                },
            externalToolsResolver = MockExternalToolsResolver().also {
                // This is the only flag mocked on the tools resolver.
                it.mockFeatureFlag(flag = FeatureFlags.FEATURE_VISIBILITY_PROMOTION_MVP_STATS)
            }
        )
    )
}
