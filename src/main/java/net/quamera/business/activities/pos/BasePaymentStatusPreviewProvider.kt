/*
 * Supplies Compose preview values for payment status screens, using the keyed-in payment status
 * view model. provideValues lists four previews in order: pending, success, failed, and failed
 * with a status message from the API. Each one goes through getMockedViewModel. That method builds
 * a resolver with a mocked last receipt and mocked transaction requests, then passes it to the
 * factory.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.pos.keyedinpayment.KeyedInPaymentStatusViewModel

internal class BasePaymentStatusPreviewProvider: BasePreviewProvider<KeyedInPaymentStatusViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> KeyedInPaymentStatusViewModel> = sequenceOf(
        getMockedViewModel(factory, PosTransactionStatusType.PENDING),
        getMockedViewModel(factory, PosTransactionStatusType.SUCCESS),
        getMockedViewModel(factory, PosTransactionStatusType.FAILED),
        getMockedViewModel(factory, PosTransactionStatusType.FAILED, withApiStatusMessage = true),
    )

    /**
     * withApiStatusMessage defaults to false, which leaves the mocked status message null. Only
     * the fourth preview passes true, which gives "Card declined".
     */
    private fun getMockedViewModel(
        factory: MockedViewModelSupplierFactory,
        statusType: PosTransactionStatusType,
        withApiStatusMessage: Boolean = false,
    ): @Composable () -> KeyedInPaymentStatusViewModel =
        factory.getMockedViewModelSupplier(
            requestsResolver = with(MockedTransactionHelper) {
                // with(MockedTransactionHelper) brings mockLastReceipt and mockTransactionRequests
                // into scope as calls chained on a new resolver. The last receipt is mocked first,
                // and the chain's result becomes requestsResolver.
                MockRequestsResolver()
                    .mockLastReceipt(
                        statusType = statusType,
                        statusMessage = if (withApiStatusMessage) "Card declined" else null
                    )
                    .mockTransactionRequests()
            }
        ) {
            
        }
}
