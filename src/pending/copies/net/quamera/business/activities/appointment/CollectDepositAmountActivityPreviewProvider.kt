/*
 * Supplies three preview states of the deposit amount screen's view model, each built by the
 * factory from the same entry data and mocked requests and then driven by view model calls in
 * order: start alone, start then an amount and continue, and start then continue with no amount
 * entered.
 */
package net.quamera.business.activities.appointment

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.appointment.CollectDepositAmountViewModel
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedKeyedInPaymentHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

internal class CollectDepositAmountActivityPreviewProvider :
    QuameraPreviewProvider<CollectDepositAmountViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<CollectDepositAmountViewModel>
    ): Sequence<@Composable () -> CollectDepositAmountViewModel> {
        // The entry data and the mocked requests are shared by all preview states
        val data = MockedKeyedInPaymentHelper.getAmountEntryDataObject()
        // Running inside the helper's scope puts its members in reach for the call on the new
        // resolver.
        val resolver = with(MockedKeyedInPaymentHelper) { MockRequestsResolver().mockPosNowShowProtection() }
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                mockRequestsResolver = resolver
            ) {
                start(data)
            },
            factory.getMockedViewModelSupplier(
                mockRequestsResolver = resolver
            ) {
                start(data)
                // The amount goes in as text, the same form typed input takes.
                onAmountChanged("31.0")
                onContinueButtonClicked()
            },
            factory.getMockedViewModelSupplier(
                mockRequestsResolver = resolver
            ) {
                start(data)
                // Continue comes straight after start with no amount change, so this preview shows
                // the screen in that case.
                onContinueButtonClicked()
            }
        )
    }
}
