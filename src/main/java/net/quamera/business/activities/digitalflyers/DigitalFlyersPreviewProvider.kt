/*
 * Supplies preview data for DigitalFlyersViewModel as a single-entry sequence. Its supplier builds
 * a DigitalFlyersActivity whose requests are answered by a MockRequestsResolver that
 * DigitalFlyersMocked has filled.
 */
package net.quamera.business.activities.digitalflyers

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.digitalflyers.DigitalFlyersMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class DigitalFlyersPreviewProvider : BasePreviewProvider<DigitalFlyersViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<DigitalFlyersViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = factory.run {
        // The resolver is filled before the supplier is built, so every request made from the
        // preview meets the mocked responses.
        val mockedResolver = MockRequestsResolver().apply {
            DigitalFlyersMocked.mockRequests(this)
        }

        sequenceOf(
            getMockedViewModelSupplier(
                requestsResolver = mockedResolver
            ) { DigitalFlyersActivity() },
        )
    }

}
