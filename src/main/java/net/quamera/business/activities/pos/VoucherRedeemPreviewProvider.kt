/*
 * Builds preview states for the voucher redeem screen as a sequence of three mocked view-model
 * suppliers. Each supplier pairs an entry object with a request resolver that returns canned
 * voucher data. Two private builders create the entry objects, which differ only in whether the
 * transaction carries customer info, so the previews cover both a sale without a customer and one
 * tied to a customer.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composer
import kotlin.collections.listOf
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.giftcards.MockedGiftCardsHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.VoucherRedeemViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * The type argument ties every supplier the factory hands out to VoucherRedeemViewModel.
 */
internal class VoucherRedeemPreviewProvider : BasePreviewProvider<VoucherRedeemViewModel>() {

    /**
     * The body runs inside with(MockedGiftCardsHelper), so the helper is the receiver throughout,
     * though the voucher lists below still name it explicitly.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<VoucherRedeemViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = with(MockedGiftCardsHelper) {
        // The third case fills vouchersForCustomer rather than vouchers and pairs it with the
        // customer entry object, so the customer-specific list is the one that preview exercises;
        // the first case passes no lists and leaves them to the resolver's defaults.
        sequenceOf(
            // Default vouchers response
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject(),
                requestsResolver = MockRequestsResolver().mockVouchersRequest(),
            ),

            // Loaded with data
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject(),
                requestsResolver = MockRequestsResolver().mockVouchersRequest(
                    vouchers = listOf(
                        MockedGiftCardsHelper.createVoucher(),
                        MockedGiftCardsHelper.createVoucher(
                            name = "Package 2",
                            code = "PKG-002",
                        ),
                    )
                ),
            ),

            // Loaded with customer
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObjectWithCustomer(),
                requestsResolver = MockRequestsResolver().mockVouchersRequest(
                    vouchersForCustomer = listOf(
                        MockedGiftCardsHelper.createVoucher(),
                        MockedGiftCardsHelper.createVoucher(
                            name = "Package 2",
                            code = "PKG-002",
                        ),
                    )
                ),
            ),
        )
    }

    /**
     * This entry object has no customer info; its id 1 and PACKAGE type match the customer
     * variant, so the two differ only in the transaction.
     */
    private fun entryDataObject() = VoucherRedeemViewModel.EntryDataObject(
        transaction = PosTransaction(),
        transactionId = 1,
        transactionParams = PosTransactionParams(),
        voucherType = VoucherType.PACKAGE,
    )

    /**
     * This matches entryDataObject except that the transaction holds a customer with id 1, which
     * the third preview pairs with its per-customer voucher list.
     */
    private fun entryDataObjectWithCustomer() = VoucherRedeemViewModel.EntryDataObject(
        transaction = PosTransaction(
            customerInfo = PosCustomerInfo(
                id = 1,
                fullName = "John Smith",
            ),
        ),
        transactionId = 1,
        transactionParams = PosTransactionParams(),
        voucherType = VoucherType.PACKAGE,
    )
}
