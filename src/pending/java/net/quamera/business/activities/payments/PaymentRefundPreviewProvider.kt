package net.quamera.business.activities.payments

import androidx.compose.runtime.Composer

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.payments.PaymentRefundViewModel

internal class PaymentRefundPreviewProvider : BasePreviewProvider<PaymentRefundViewModel>() {
    companion object {
        /**
         * Built once and shared by both previews: the first refundable, not yet refunded, tip-free
         * row, with an empty currency.
         */
        private val entryDataObject = PaymentRefundViewModel.EntryDataObject.Transaction(
            transactionPaymentModel = MockedTransactionHelper
                .getTransactionPaymentRows(
                    refundable = true,
                    refunded = false,
                    withTip = false,
                )
                .first(),
            currency = ""
        )
    }

    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<(Composer, Int) -> PaymentRefundViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(entryDataObject),
        factory.getMockedViewModelSupplier(
            entryDataObject,
            start = {
                showRefundDialog = true
            },
        )
    )
}
