/*
 * Supplies preview data for the category selection view model as one mocked supplier whose
 * requests go through a MockRequestsResolver.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.OnBoardingSelectCategoryMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.onboarding.OnBoardingSelectCategoryViewModel

// Preview

internal class OnBoardingSelectCategoryPreviewProvider : BasePreviewProvider<OnBoardingSelectCategoryViewModel>() {

    /**
     * The resolver is prepared inside apply, so it is already set up when the factory receives it.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ) =
        listOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = MockRequestsResolver().apply {
                    // The resolver is passed as this so OnBoardingSelectCategoryMocked can
                    // configure it before it reaches getMockedViewModelSupplier.
                    OnBoardingSelectCategoryMocked.mockRequest(requestsResolver = this)
                },
                viewModelInit = {},
            ),
        ).asSequence()
}
