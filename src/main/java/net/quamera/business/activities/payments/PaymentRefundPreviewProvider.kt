/*
 * Builds two Compose previews of PaymentRefundViewModel around one shared mocked transaction. The
 * first shows the screen as opened, and the second shows it after onRefundPaymentClicked has run
 * in the view model's init hook.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.payments.PaymentRefundViewModel

internal class PaymentRefundPreviewProvider : BasePreviewProvider<PaymentRefundViewModel>() {
    companion object {
        /**
         * Built once, when the companion is first used, from the first refundable mocked payment
         * row; first() throws NoSuchElementException if the helper returns no rows.
         */
        private val entryDataObject = PaymentRefundViewModel.EntryDataObject.Transaction(
            paymentRow = MockedTransactionHelper
                .getTransactionPaymentRows(
                    refundable = true,
                )
                .first(),
            entrancePath = ""
        )
    }

    /**
     * Both suppliers receive the same entry data object, so the two variants differ only by the
     * simulated refund click.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PaymentRefundViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(entryDataObject),
        factory.getMockedViewModelSupplier(
            entryDataObject,
            viewModelInit = {
                onRefundPaymentClicked()
            },
        )
    )
}
