/*
 * Builds entry data for the POS checkout payment method selection view model. The transaction
 * always has one complete payment row of 100.0. The gift card row, when requested, goes into the
 * transaction params built by buildPaymentRowsList. The fee pricing comes from the mocked platform
 * fee settings.
 */
package net.quamera.business.mvvm.base.mocks.payments

import net.quamera.business.lib.data.business.pos.PlatformFeeMode
import net.quamera.business.lib.data.business.pos.PlatformFeePricing
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosPaymentTypeChoice
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.mocks.pos.MockedPlatformFeeHelper
import net.quamera.business.mvvm.pos.PosCheckoutSelectPaymentMethodViewModel

object PosCheckoutSelectPaymentMethodMocked {

    const val QUAMERA_GIFT_CARD_AMOUNT = 20.0

    /**
     * ArrayList copies paymentsTypes, and customerAssigned sets customer id 1, otherwise null.
     * platformFeePricing is the first pricing with mode CX_FULL_COST, or null when pricing is null
     * or has no such entry.
     */
    fun createEntryDataObject(
        paymentsTypes: List<PosPaymentTypeChoice>,
        withQuameraGiftCard: Boolean = false,
        customerAssigned: Boolean = false,
    ) = PosCheckoutSelectPaymentMethodViewModel.EntryDataObject(
        posTransaction = PosTransaction(
            paymentTypes = ArrayList(paymentsTypes),
            paymentRows = arrayListOf(PosPaymentRow(amount = 100.0, mode = PosPaymentRowMode.COMPLETE)),
            customerId = 1.takeIf { customerAssigned },
        ),
        transactionId = null,
        transactionParams = PosTransactionParams(
            paymentRows = buildPaymentRowsList(withQuameraGiftCard),
        ),
        platformFeePricing = MockedPlatformFeeHelper.getPlatformFeeSettings().pricing
            ?.firstOrNull { it.mode == PlatformFeeMode.CX_FULL_COST },
    )

    /**
     * Empty when withQuameraGiftCard is false. A mutable copy is returned behind the List type.
     */
    fun buildPaymentRowsList(withQuameraGiftCard: Boolean): List<PosPaymentRow> = buildList {
        if (withQuameraGiftCard) {
            // Example: with the flag set, the list holds one row with code quamera_gift_card and
            // amount 20.0.
            add(
                PosPaymentRow(
                    paymentTypeCode = "quamera_gift_card",
                    amount = QUAMERA_GIFT_CARD_AMOUNT,
                ),
            )
        }
    }.toMutableList()

}
