/*
 * Supplies fixed amounts, messages and entry data for the keyed-in card payment screens and the
 * deposit amount screen. It also offers a resolver extension that installs the no-show protection
 * mocks. The status entry data pairs one complete keyed-in payment row with a transaction amount
 * of the same 100.0. The deposit entry data uses a walk-in customer and TOTAL_PRICE.
 */
package net.quamera.business.mvvm.base.mocks.pos

import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMultiMode
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.appointment.deposits.CollectDepositAmountViewModel
import net.quamera.business.mvvm.base.mocks.noshowprotection.MockedNoShowProtectionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.pos.keyedinpayment.KeyedInPaymentStatusViewModel

object MockedKeyedInPaymentHelper {

    const val TOTAL_PRICE = 30.0
    /**
     * Evaluates to 31.0, one above TOTAL_PRICE.
     */
    const val OVER_TOTAL_PRICE = TOTAL_PRICE + 1
    const val MIN_DEPOSIT = 5.0
    const val ERROR = "Card declined"
    const val RECEIPT_MESSAGE = "RECEIPT_MESSAGE"
    const val PAYMENT_METHOD_TOKEN = "pm_card_visa"

    /**
     * withTransactionId gives transaction id 1 instead of null. paymentRowId defaults to 2 but may
     * be null, and paymentIntent is passed through to the single row unchanged.
     */
    fun getEntryDataObject(
        withTransactionId: Boolean = false,
        paymentRowId: Int? = 2,
        paymentIntent: Int? = null,
    ) = KeyedInPaymentStatusViewModel.EntryDataObject(
        transactionId = if (withTransactionId) 1 else null,
        transactionParams = PosTransactionParams(
            bookingId = 11,
        ),
        amount = 100.0,
        paymentRows = listOf(
            PosPaymentRow(
                id = paymentRowId,
                paymentTypeCode = "keyed_in_payment",
                amount = 100.0,
                mode = PosPaymentRowMode.COMPLETE,
                paymentIntent = paymentIntent,
            ),
        ),
        paymentMethodToken = PAYMENT_METHOD_TOKEN,
        customerInfo = PosCustomerInfo(
            email = "email@example.com",
        ),
    )

    /**
     * Starts the deposit screen in keyed-in mode with a total of 30.0 and an empty detailed
     * customer.
     */
    fun getAmountEntryDataObject() = CollectDepositAmountViewModel.EntryDataObject(
        mode = CollectDepositAmountViewModel.Mode.KeyedInPayment,
        appointmentParamsBuilder = AppointmentParams.Builder()
            .customerMultiMode(CustomerMultiMode.createForWalkIn()),
        totalPrice = TOTAL_PRICE,
        customerDetailed = CustomerDetailed(),
    )

    /**
     * The with block brings MockedNoShowProtectionHelper's resolver extension into scope. The
     * labelled this@mockPosNoShowProtection is needed because a bare this there is the helper
     * object, not the resolver. withError is passed on as withGetError.
     */
    fun MockRequestsResolver.mockPosNoShowProtection(
        withInvalidAmount: Boolean = false,
        withError: Boolean = false,
    ) = with(MockedNoShowProtectionHelper) {
        this@mockPosNoShowProtection.mockPosNoShowProtection(
            withInvalidAmount = withInvalidAmount,
            withGetError = withError,
        )
    }
}
