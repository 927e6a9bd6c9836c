/*
 * Feeds Compose previews with mocked keyed-in payment status view models, one per transaction
 * outcome. Each comes from the shared factory, given a request resolver whose last receipt carries
 * a status and an optional message, plus mocked transaction requests.
 */
package net.quamera.business.activities.payments

import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.pos.keyedinpayment.KeyedInPaymentStatusViewModel

internal class BasePaymentPreviewProvider :
    QuameraPreviewProvider<KeyedInPaymentStatusViewModel>() {

    /**
     * Four previews in order: pending, success, failed, and failed with an API status message.
     */
    override fun provideValues(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<KeyedInPaymentStatusViewModel>
    ) = sequenceOf(
        getMockedViewModel(factory, PosTransactionStatusType.PENDING),
        getMockedViewModel(factory, PosTransactionStatusType.SUCCESS),
        getMockedViewModel(factory, PosTransactionStatusType.FAILED),
        getMockedViewModel(factory, PosTransactionStatusType.FAILED, true),
    )

    private fun getMockedViewModel(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<KeyedInPaymentStatusViewModel>,
        statusType: PosTransactionStatusType,
        withApiStatusMessage: Boolean = false
    ) = factory.getMockedViewModelSupplier(
        requestsResolver = with(MockedTransactionHelper) {
            // The with block makes MockedTransactionHelper the receiver so its members are in
            // scope here; a null message gives the case without one.
            MockRequestsResolver().mockLastReceipt(
                statusType = statusType,
                statusMessage = if (withApiStatusMessage) "Card declined" else null,
            ).mockTransactionRequests()
        },
    )
}
