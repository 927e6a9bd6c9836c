/*
 * Supplies one preview case for the cancellation window update splash: a mocked view model started
 * with default entry data, whose requests resolver returns mocked no-show protection data with the
 * selected cancel-time option index set to 2.
 */
package net.quamera.business.activities.payments

import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.noshowprotection.MockedNoShowProtectionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.payments.CancellationWindowUpdateSplashViewModel

internal class CancellationWindowUpdateSplashPreviewProvider :
    BasePreviewProvider<CancellationWindowUpdateSplashViewModel>() {

    override fun provideValues(factory: MockedViewModelSupplierFactory) =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = CancellationWindowUpdateSplashViewModel.EntryDataObject(),
                requestsResolver = with(MockedNoShowProtectionHelper) {
                    // This is called inside with(MockedNoShowProtectionHelper), which puts that
                    // helper's members in scope for the fresh resolver.
                    MockRequestsResolver().mockPosNoShowProtection(selectedCancelTimeOptionIndex = 2)
                }
            )
        )
}
