/*
 * Supplies previews of SplitPaymentCheckoutViewModel, each built by the mocked view model supplier
 * factory from an entry data object and a mocked requests resolver; the sequence holds one
 * supplier, so exactly one preview is produced.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.pos.SplitPaymentCheckoutViewModel

/**
 * One preview: a mocked transaction with a remaining amount to split, its requests answered by
 * the mocked transaction requests.
 */
internal class SplitPaymentCheckoutViewModelPreviewProvider : BasePreviewProvider<SplitPaymentCheckoutViewModel>() {

    /**
     * The transaction comes from createTransactionWithSplitPaymentRemaining with 50.0 and is
     * paired with the helper's TRANSACTION_ID and default PosTransactionParams;
     * mockTransactionRequests is called with MockedTransactionHelper as receiver, which the with
     * block supplies.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory): Sequence<@Composable () -> SplitPaymentCheckoutViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = SplitPaymentCheckoutViewModel.EntryDataObject(
                    posTransaction = MockedTransactionHelper.createTransactionWithSplitPaymentRemaining(50.0),
                    transactionId = MockedTransactionHelper.TRANSACTION_ID,
                    transactionParams = PosTransactionParams(),
                ),
                requestsResolver = with(MockedTransactionHelper) { MockRequestsResolver().mockTransactionRequests() },
            ),
        )
}
