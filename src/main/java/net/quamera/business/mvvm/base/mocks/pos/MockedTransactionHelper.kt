/*
 * Builds fixed point-of-sale fixtures (transactions, tips, baskets, payment rows, receipts and
 * payment-type lists) and registers canned responses for POS request interfaces on a
 * MockRequestsResolver. The receipt path goes through getTransactionForReceipt, which combines
 * getTransactionRows, getTransactionPaymentRows, getTransactionReceipts and
 * getTransactionSummaries. The basket path goes through getBasketDetails, which combines
 * getBasketTotalElements, getBasketPayments and getBasketItems. The MockRequestsResolver
 * extensions wrap these builders in SimpleCall and pick the HTTP status from a Boolean flag
 * through HttpStatusUtils.getStatus. Each extension returns the resolver through apply, so calls
 * can be chained in any order. Builders create new lists on every call, and the only shared state
 * is constants and immutable vals.
 */
package net.quamera.business.mvvm.base.mocks.pos

import net.quamera.business.lib.connection.request.business.pos.DeletePosTransactionRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionActionRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionLastReceiptRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionSendReceiptRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionSeriesRequest
import net.quamera.business.lib.connection.request.business.pos.RefundTransactionRequest
import net.quamera.business.lib.connection.request.business.pos.basket.BasketRequest
import net.quamera.business.lib.connection.request.business.stripe.StripePaymentIntentRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.payments.RefundFeesResponse
import net.quamera.business.lib.connection.response.business.pos.PosTransactionLastReceiptResponse
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.connection.response.business.pos.PosTransactionSeriesResponse
import net.quamera.business.lib.connection.response.business.pos.basket.BasketDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripePaymentIntentResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.EmailParams
import net.quamera.business.lib.data.business.pos.OnlinePaymentTypeStatus
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.lib.data.business.pos.PosPaymentType
import net.quamera.business.lib.data.business.pos.PosPaymentTypeChoice
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt
import net.quamera.business.lib.data.business.pos.PosTransactionRow
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.lib.data.business.pos.PosTransactionSummary
import net.quamera.business.lib.data.business.pos.PosTransactionSummaryType
import net.quamera.business.lib.data.business.pos.RefundOperator
import net.quamera.business.lib.data.business.pos.basket.BasketBusinessDetails
import net.quamera.business.lib.data.business.pos.basket.BasketDetails
import net.quamera.business.lib.data.business.pos.basket.BasketItem
import net.quamera.business.lib.data.business.pos.basket.BasketPayment
import net.quamera.business.lib.data.business.pos.basket.BasketPaymentStatus
import net.quamera.business.lib.data.business.pos.basket.BasketStatus
import net.quamera.business.lib.data.business.pos.basket.BasketTotalElement
import net.quamera.business.lib.data.business.pos.basket.PaymentAmountDetails
import net.quamera.business.lib.data.business.pos.basket.PaymentStatus
import net.quamera.business.lib.data.business.pos.basket.PaymentsSummary
import net.quamera.business.lib.data.payments.RefundParams
import net.quamera.business.lib.data.stripe.StripePaymentIntentActionParams
import net.quamera.business.lib.data.stripe.StripePaymentIntentParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.utils.StringUtils

/**
 * Holds only constants, private vals and stateless builders, so the results depend on arguments
 * alone and not on how many calls came before. The same PosPaymentType instance in
 * STRIPE_TRANSACTION_LAST_RECEIPT_PAYMENT_TYPE is reused by every receipt this object builds.
 */
object MockedTransactionHelper {

    /**
     * Default id in createTransaction and the fixed id in getTransactionForReceipt and
     * createTransactionWithSplitPaymentRemaining, so those fixtures all describe the same
     * transaction id.
     */
    const val TRANSACTION_ID = 1
    /**
     * Default appointmentUid for createTransaction; the other transaction builders leave the
     * appointment unset.
     */
    const val TRANSACTION_APPOINTMENT_ID = 11
    const val TIP_ALREADY_PAID_AMOUNT = 2.0
    /**
     * Used as the label of the basket's overall PaymentStatus in getBasketDetails, next to
     * BasketStatus.SUCCESS.
     */
    const val SUCCESS_TRANSACTION_BADGE_TEXT = "Paid"
    /**
     * Becomes BasketDetails.id in getBasketDetails.
     */
    const val TRANSACTION_BASKET_ID = "basket_id"
    /**
     * Shared by the BasketPayment from getBasketPayments and getTransactionPayment and by
     * basketPaymentId on the row from getTransactionPaymentRows. This keeps a receipt payment row
     * linked to its basket payment, so changing it changes both sides.
     */
    const val TRANSACTION_BASKET_PAYMENT_ID = "basket_payment_id"

    /**
     * Row id used by createTransaction (as its default), by the last-receipt response and by
     * createTransactionWithSplitPaymentRemaining.
     */
    const val TRANSACTION_PAYMENT_ROW_ID = 2

    /**
     * Default arguments are evaluated at each call, and tips is computed from whatever totalAmount
     * the caller passes, so overriding only totalAmount rescales the tips as well. Customer fields
     * stay null unless withCustomer is true. Platform-fee summaries come from
     * MockedPlatformFeeHelper only when withPlatformFee is set; otherwise the summaries list is
     * empty.
     */
    fun createTransaction(
        appointmentUid: Int = TRANSACTION_APPOINTMENT_ID,
        transactionId: Int = TRANSACTION_ID,
        paymentRowId: Int? = TRANSACTION_PAYMENT_ROW_ID,
        paymentTypeCode: String? = null,
        paymentIntent: Int? = null,
        withCustomer: Boolean = false,
        paymentTypes: List<PosPaymentTypeChoice> = getPaymentsTypes(),
        splitPaymentChoices: List<PosPaymentTypeChoice>? = null,
        withPlatformFee: Boolean = false,
        totalAmount: Double = TRANSACTION_AMOUNT,
        tips: List<PosPaymentTip> = createTips(totalAmount),
    ): PosTransaction {
        // A single COMPLETE row carries the whole totalAmount. paymentRowId and paymentTypeCode
        // may be null, and they are passed through unchanged.
        val transactionPaymentRows = listOf(
            PosPaymentRow(
                id = paymentRowId,
                paymentTypeCode = paymentTypeCode,
                amount = totalAmount,
                mode = PosPaymentRowMode.COMPLETE,
                paymentIntent = paymentIntent,
            ),
        )
        // tip takes tips[0], so passing an empty tips list throws IndexOutOfBoundsException.
        // amountWithoutTip and totalUnformatted are both totalAmount, so the fixture's total does
        // not add the selected tip.
        return PosTransaction(
            id = transactionId,
            paymentRows = transactionPaymentRows,
            paymentTypes = paymentTypes,
            tips = tips,
            tip = tips[0],
            amountWithoutTip = totalAmount,
            totalUnformatted = totalAmount,
            customerId = CUSTOMER_ID.takeIf { withCustomer },
            customerInfo = PosCustomerInfo(CUSTOMER_ID, TRANSACTION_CUSTOMER_EMAIL).takeIf { withCustomer },
            summaries = if (withPlatformFee) MockedPlatformFeeHelper.getPlatformFeeSummaries() else emptyList(),
            appointmentUid = appointmentUid,
            splitPaymentChoices = splitPaymentChoices,
        )
    }

    /**
     * Builds count tips whose percentages go up in steps of ten. Index i gets rate (i+1)/10 of
     * totalAmount; for example, total 100.0 with index 0 gives rate 0.1, amount 10.0 and the text
     * "$10.0", and index 1 gives 20.0. count 0 returns an empty list. alreadyPaidAmount is copied
     * into every tip. Only the tip whose index equals defaultIndex is marked default, so null or
     * an out-of-range index marks none.
     */
    fun createTips(totalAmount: Double = TRANSACTION_AMOUNT, count: Int = 4, alreadyPaidAmount: Double? = null, defaultIndex: Int? = null) =
        (0 until count).map { index ->
            val tipPercent = (index + 1) / 10.0
            // The amount is not rounded, and the display string uses Double.toString, so it shows
            // "10.0" rather than two decimal places.
            val tipAmount = totalAmount * tipPercent
            // The label passes the rate as a whole percentage (0.1 becomes 10.0) to
            // StringUtils.formatAsPercentage.
            PosPaymentTip(
                amountUnformatted = tipAmount,
                amount = "$$tipAmount",
                label = StringUtils.formatAsPercentage(tipPercent * 100),
                alreadyPaidUnformatted = alreadyPaidAmount,
                isDefault = defaultIndex == index,
            )
        }

    // region BasketDetails

    const val STRIPE_TRANSACTION_BUSINESS_NAME = "STRIPE_TRANSACTION_BUSINESS_NAME"
    const val STRIPE_TRANSACTION_BUSINESS_ADDRESS = "STRIPE_TRANSACTION_BUSINESS_ADDRESS"
    /**
     * Creation timestamp shared by the basket, its payment, the receipt and every payment row, so
     * all views of this transaction show the same time.
     */
    const val STRIPE_TRANSACTION_CREATED = "2025-01-20T06:19"
    /**
     * The formatted and unformatted totals are separate literals and must match each other and
     * STRIPE_TRANSACTION_BASKET_PAYMENT_TOTAL by hand.
     */
    const val STRIPE_TRANSACTION_TOTAL = "$32.71"
    const val STRIPE_TRANSACTION_TOTAL_UNFORMATTED = 32.71
    /**
     * Serves as both the receipt number and the basket number, so the receipt and basket views
     * show the same number.
     */
    const val STRIPE_TRANSACTION_LAST_RECEIPT_NUMBER = "4537952"
    /**
     * The short status, its label and the remaining amount below are private and are read only by
     * getTransactionReceipts.
     */
    private val STRIPE_TRANSACTION_LAST_RECEIPT_SHORT_STATUS_TYPE = PosShortTransactionStatusType.SUCCESS
    private const val STRIPE_TRANSACTION_LAST_RECEIPT_SHORT_STATUS_LABEL = "Paid"
    private const val STRIPE_TRANSACTION_LAST_RECEIPT_REMAINING_UNFORMATTED = "0.00"

    /**
     * Each summary appears three ways: an Int in minor units for basket totals, a Double for
     * PosTransactionSummary and a fixed display string. Nothing derives one from another, so
     * changing one means updating the other two (260 goes with 2.6 and "$2.6").
     */
    private const val STRIPE_TRANSACTION_DISCOUNT_SUMMARY_VALUE = 260
    private const val STRIPE_TRANSACTION_DISCOUNT_SUMMARY_VALUE_FLOAT = 2.6
    private const val STRIPE_TRANSACTION_DISCOUNT_SUMMARY_VALUE_FORMATTED = "$2.6"
    private const val STRIPE_TRANSACTION_DISCOUNT_SUMMARY_LABEL = "Discount"

    private const val STRIPE_TRANSACTION_TAXES_SUMMARY_VALUE = 281
    private const val STRIPE_TRANSACTION_TAXES_SUMMARY_VALUE_FLOAT = 2.81
    private const val STRIPE_TRANSACTION_TAXES_SUMMARY_VALUE_FORMATTED = "$2.81"
    private const val STRIPE_TRANSACTION_TAXES_SUMMARY_LABEL = "Taxes & Fees"

    private const val STRIPE_TRANSACTION_TIP_SUMMARY_VALUE = 650
    private const val STRIPE_TRANSACTION_TIP_SUMMARY_VALUE_FLOAT = 6.5
    private const val STRIPE_TRANSACTION_TIP_SUMMARY_VALUE_FORMATTED = "$6.50"
    private const val STRIPE_TRANSACTION_TIP_SUMMARY_LABEL = "Tip"

    /**
     * Subtotal minus discount plus taxes plus tip gives the total. In minor units that is 2600 -
     * 260 + 281 + 650 = 3271, and in Double form 26.0 - 2.6 + 2.81 + 6.5 = 32.71.
     */
    private const val STRIPE_TRANSACTION_SUBTOTAL_SUMMARY_VALUE = 2600
    private const val STRIPE_TRANSACTION_SUBTOTAL_SUMMARY_VALUE_FLOAT = 26.0
    private const val STRIPE_TRANSACTION_SUBTOTAL_SUMMARY_VALUE_FORMATTED = "$26.0"
    private const val STRIPE_TRANSACTION_SUBTOTAL_SUMMARY_LABEL = "Subtotal"

    /**
     * Item prices exist in minor units for BasketItem and in Double form for PosTransactionRow.
     * The three basket prices add up to 1500 + 600 + 500 = 2600, which equals the subtotal.
     */
    private const val STRIPE_FIRST_BASKET_ITEM_PRICE = 1500
    private const val STRIPE_FIRST_TRANSACTION_ROW_ITEM_PRICE = 15.0
    private const val STRIPE_FIRST_TRANSACTION_ROW_FORMATED_TOTAL = "$15.00"
    private const val STRIPE_FIRST_TRANSACTION_ROW_QUANTITY = 1
    private const val STRIPE_FIRST_TRANSACTION_ROW_DISCOUNT_RATE = 0
    private const val STRIPE_FIRST_TRANSACTION_ROW_NAME_LINE_1 = "FIRST_TRANSACTION_ROW_NAME_LINE_1"
    private const val STRIPE_FIRST_TRANSACTION_ROW_NAME_LINE_2 = "FIRST_TRANSACTION_ROW_NAME_LINE_2"

    private const val STRIPE_SECOND_BASKET_ITEM_PRICE = 600
    private const val STRIPE_SECOND_TRANSACTION_ROW_ITEM_PRICE = 6.0
    private const val STRIPE_SECOND_TRANSACTION_ROW_FORMATED_TOTAL = "$6.00"
    private const val STRIPE_SECOND_TRANSACTION_ROW_QUANTITY = 1
    private const val STRIPE_SECOND_TRANSACTION_ROW_DISCOUNT_RATE = 0
    private const val STRIPE_SECOND_TRANSACTION_ROW_NAME_LINE_1 = "SECOND_TRANSACTION_ROW_NAME_LINE_1"
    private const val STRIPE_SECOND_TRANSACTION_ROW_NAME_LINE_2 = "SECOND_TRANSACTION_ROW_NAME_LINE_2"

    private const val STRIPE_THIRD_BASKET_ITEM_PRICE = 500
    private const val STRIPE_THIRD_TRANSACTION_ROW_ITEM_PRICE = 5.0
    private const val STRIPE_THIRD_TRANSACTION_ROW_FORMATED_TOTAL = "$5.00"
    private const val STRIPE_THIRD_TRANSACTION_ROW_QUANTITY = 1
    /**
     * Only the third row has a nonzero discount rate. Its totals stay at 500 and 5.0, and the sum
     * still matches the subtotal.
     */
    private const val STRIPE_THIRD_TRANSACTION_ROW_DISCOUNT_RATE = 5
    private const val STRIPE_THIRD_TRANSACTION_ROW_NAME_LINE_1 = "THIRD_TRANSACTION_ROW_NAME_LINE_1"
    private const val STRIPE_THIRD_TRANSACTION_ROW_NAME_LINE_2 = "THIRD_TRANSACTION_ROW_NAME_LINE_2"

    /**
     * The receipt status is fixed at SUCCESS. It does not follow the inProgress or refund flags
     * that change the payment row status.
     */
    private val STRIPE_TRANSACTION_LAST_RECEIPT_STATUS_TYPE = PosTransactionStatusType.SUCCESS
    /**
     * Reads STRIPE_TRANSACTION_LABEL, which is declared further down. It works because that value
     * is a const and is inlined at compile time.
     */
    private val STRIPE_TRANSACTION_LAST_RECEIPT_PAYMENT_TYPE = PosPaymentType(
        code = "stripe_terminal",
        label = STRIPE_TRANSACTION_LABEL,
    )

    /**
     * The summary types are listed in the order getTransactionSummaries emits them: subtotal,
     * discount, taxes, tip.
     */
    private val STRIPE_TRANSACTION_SUBTOTAL_SUMMARY_TYPE = PosTransactionSummaryType.SUBTOTAL
    private val STRIPE_TRANSACTION_DISCOUNT_SUMMARY_TYPE = PosTransactionSummaryType.DISCOUNT
    private val STRIPE_TRANSACTION_TAXES_SUMMARY_TYPE = PosTransactionSummaryType.TAXES
    private val STRIPE_TRANSACTION_TIP_SUMMARY_TYPE = PosTransactionSummaryType.TIP

    /**
     * The basket payment total in minor units, equal to the 3271 sum of the totals above and
     * matching "$32.71".
     */
    const val STRIPE_TRANSACTION_BASKET_PAYMENT_TOTAL = 3271

    /**
     * Id of the only row from getTransactionPaymentRows.
     */
    const val STRIPE_TRANSACTION_PAYMENT_ROW_ID = 91247824
    /**
     * Attached as paymentIntent only when a builder's intent flag is true; otherwise the field is
     * null.
     */
    const val STRIPE_TRANSACTION_PAYMENT_ROW_PAYMENT_INTENT = 123456

    /**
     * Passes the payment flags through to getBasketPayments unchanged, so withRefundOperator also
     * sets the payment to REFUNDED and clears refundable there. The footer lines are null unless
     * their flags are set. lock defaults to false, while getTransactionForReceipt defaults isLock
     * to true. The first BasketBusinessDetails argument is positional.
     */
    fun getBasketDetails(
        paymentTypeCode: String = "stripe_terminal",
        refundable: Boolean = false,
        cancelable: Boolean = false,
        withRefundOperator: Boolean = false,
        basketLock: Boolean = false,
        withPaymentIntent: Boolean = false,
        withFooterLine1: Boolean = false,
        withFooterLine2: Boolean = false,
    ): BasketDetails =
        BasketDetails(
            id = TRANSACTION_BASKET_ID,
            created = STRIPE_TRANSACTION_CREATED,
            basketNumber = STRIPE_TRANSACTION_LAST_RECEIPT_NUMBER,
            businessDetails = BasketBusinessDetails(
                1,
                name = STRIPE_TRANSACTION_BUSINESS_NAME,
                address = STRIPE_TRANSACTION_BUSINESS_ADDRESS,
            ),
            paymentsSummary = PaymentsSummary(
                total = PaymentAmountDetails(
                    amount = STRIPE_TRANSACTION_BASKET_PAYMENT_TOTAL,
                    amountFormatted = STRIPE_TRANSACTION_TOTAL,
                ),
                status = PaymentStatus(
                    code = BasketStatus.SUCCESS,
                    label = SUCCESS_TRANSACTION_BADGE_TEXT,
                ),
            ),
            totalElements = getBasketTotalElements(),
            payments = getBasketPayments(
                paymentTypeCode = paymentTypeCode,
                refundable = refundable,
                cancelable = cancelable,
                withRefundOperator = withRefundOperator,
                withPaymentIntent = withPaymentIntent,
            ),
            items = getBasketItems(),
            receiptFootLine1 = TRANSACTION_FOOTER_LINE_1.takeIf { withFooterLine1 },
            receiptFootLine2 = TRANSACTION_FOOTER_LINE_2.takeIf { withFooterLine2 },
            lock = basketLock,
        )

    /**
     * The three items have the same names, quantities, rates and formatted totals as
     * getTransactionRows, with prices in minor units instead of Doubles.
     */
    fun getBasketItems() =
        listOf(
            BasketItem(
                total = STRIPE_FIRST_BASKET_ITEM_PRICE,
                totalFormatted = STRIPE_FIRST_TRANSACTION_ROW_FORMATED_TOTAL,
                quantity = STRIPE_FIRST_TRANSACTION_ROW_QUANTITY,
                discountRate = STRIPE_FIRST_TRANSACTION_ROW_DISCOUNT_RATE,
                nameLine1 = STRIPE_FIRST_TRANSACTION_ROW_NAME_LINE_1,
                nameLine2 = STRIPE_FIRST_TRANSACTION_ROW_NAME_LINE_2,
            ),
            BasketItem(
                total = STRIPE_SECOND_BASKET_ITEM_PRICE,
                totalFormatted = STRIPE_SECOND_TRANSACTION_ROW_FORMATED_TOTAL,
                quantity = STRIPE_SECOND_TRANSACTION_ROW_QUANTITY,
                discountRate = STRIPE_SECOND_TRANSACTION_ROW_DISCOUNT_RATE,
                nameLine1 = STRIPE_SECOND_TRANSACTION_ROW_NAME_LINE_1,
                nameLine2 = STRIPE_SECOND_TRANSACTION_ROW_NAME_LINE_2,
            ),
            BasketItem(
                total = STRIPE_THIRD_BASKET_ITEM_PRICE,
                totalFormatted = STRIPE_THIRD_TRANSACTION_ROW_FORMATED_TOTAL,
                quantity = STRIPE_THIRD_TRANSACTION_ROW_QUANTITY,
                discountRate = STRIPE_THIRD_TRANSACTION_ROW_DISCOUNT_RATE,
                nameLine1 = STRIPE_THIRD_TRANSACTION_ROW_NAME_LINE_1,
                nameLine2 = STRIPE_THIRD_TRANSACTION_ROW_NAME_LINE_2,
            ),
        )

    /**
     * Four totals in a fixed order: subtotal, discount, taxes, tip. The discount is stored as a
     * positive 260, not as a negative number.
     */
    fun getBasketTotalElements() =
        listOf(
            BasketTotalElement(
                label = STRIPE_TRANSACTION_SUBTOTAL_SUMMARY_LABEL,
                amount = PaymentAmountDetails(
                    amount = STRIPE_TRANSACTION_SUBTOTAL_SUMMARY_VALUE,
                    amountFormatted = STRIPE_TRANSACTION_SUBTOTAL_SUMMARY_VALUE_FORMATTED,
                ),
            ),
            BasketTotalElement(
                label = STRIPE_TRANSACTION_DISCOUNT_SUMMARY_LABEL,
                amount = PaymentAmountDetails(
                    amount = STRIPE_TRANSACTION_DISCOUNT_SUMMARY_VALUE,
                    amountFormatted = STRIPE_TRANSACTION_DISCOUNT_SUMMARY_VALUE_FORMATTED,
                ),
            ),

            BasketTotalElement(
                label = STRIPE_TRANSACTION_TAXES_SUMMARY_LABEL,
                amount = PaymentAmountDetails(
                    amount = STRIPE_TRANSACTION_TAXES_SUMMARY_VALUE,
                    amountFormatted = STRIPE_TRANSACTION_TAXES_SUMMARY_VALUE_FORMATTED,
                ),
            ),
            BasketTotalElement(
                label = STRIPE_TRANSACTION_TIP_SUMMARY_LABEL,
                amount = PaymentAmountDetails(
                    amount = STRIPE_TRANSACTION_TIP_SUMMARY_VALUE,
                    amountFormatted = STRIPE_TRANSACTION_TIP_SUMMARY_VALUE_FORMATTED,
                ),
            ),
        )

    /**
     * refundable has no default, so every caller must pass it. Returns a list with a single
     * payment of 3271. withRefundOperator wins over refundable: with refundable=true and
     * withRefundOperator=true the payment is REFUNDED, refundable is false and the operator label
     * is set.
     */
    fun getBasketPayments(
        paymentTypeCode: String = "stripe_terminal",
        refundable: Boolean,
        cancelable: Boolean = false,
        withRefundOperator: Boolean = false,
        withPaymentIntent: Boolean = false,
    ) = listOf(
        BasketPayment(
            id = TRANSACTION_BASKET_PAYMENT_ID,
            status = BasketPaymentStatus.REFUNDED.takeIf {
                // takeIf yields REFUNDED only when the flag is true; otherwise it yields null and
                // the elvis falls back to SUCCESS.
                withRefundOperator
            } ?: BasketPaymentStatus.SUCCESS,
            paymentType = PosPaymentType(
                code = paymentTypeCode,
                label = STRIPE_TRANSACTION_LABEL,
            ),
            amount = STRIPE_TRANSACTION_BASKET_PAYMENT_TOTAL,
            amountFormatted = STRIPE_TRANSACTION_TOTAL,
            created = STRIPE_TRANSACTION_CREATED,
            cancelable = cancelable,
            refundable = refundable && !withRefundOperator,
            refundOperatorLabel = TRANSACTION_REFUND_OPERATOR_LABEL.takeIf { withRefundOperator },
            paymentIntent = STRIPE_TRANSACTION_PAYMENT_ROW_PAYMENT_INTENT.takeIf { withPaymentIntent },
        ),
    )

    /**
     * Like getBasketPayments, but the status has three cases in priority order: REFUNDED if
     * withRefundOperator, otherwise ACTION_REQUIRED if inProgress, otherwise SUCCESS. With
     * inProgress and withRefundOperator both true, the result is REFUNDED. The payment code is
     * fixed, cancelable is always false, and it never gets an operator label or intent.
     */
    fun getTransactionPayment(
        refundable: Boolean,
        inProgress: Boolean,
        withRefundOperator: Boolean = false,
    ) = BasketPayment(
        id = TRANSACTION_BASKET_PAYMENT_ID,
        status = BasketPaymentStatus.REFUNDED.takeIf {
            // Each takeIf returns null when its flag is false, which lets the elvis chain try the
            // next status.
            withRefundOperator
        } ?: BasketPaymentStatus.ACTION_REQUIRED.takeIf {
            inProgress
        } ?: BasketPaymentStatus.SUCCESS,
        paymentType = PosPaymentType(
            code = "stripe_terminal",
            label = STRIPE_TRANSACTION_LABEL,
        ),
        amount = STRIPE_TRANSACTION_BASKET_PAYMENT_TOTAL,
        amountFormatted = STRIPE_TRANSACTION_TOTAL,
        created = STRIPE_TRANSACTION_CREATED,
        cancelable = false,
        refundable = refundable && !withRefundOperator,
    )

    /**
     * The same flags go to both getTransactionPaymentRows and getTransactionReceipts, so the
     * top-level rows and the receipt's rows agree on status, refundability, intent and operator.
     * customerInfo is always null, and isLock defaults to true.
     */
    fun getTransactionForReceipt(
        paymentTypeCode: String = "stripe_terminal",
        refundable: Boolean = false,
        isLock: Boolean = true,
        inProgress: Boolean = false,
        withIntent: Boolean = false,
        withRefundOperator: Boolean = false,
        withFooterLine1: Boolean = false,
        withFooterLine2: Boolean = false,
    ) = PosTransaction(
        id = TRANSACTION_ID,
        transactionRows = getTransactionRows(),
        paymentRows = getTransactionPaymentRows(
            paymentTypeCode = paymentTypeCode,
            refundable = refundable,
            inProgress = inProgress,
            withIntent = withIntent,
            withRefundOperator = withRefundOperator,
        ),
        customerInfo = null,
        receipts = getTransactionReceipts(
            withIntent = withIntent,
            refundable = refundable,
            inProgress = inProgress,
            withRefundOperator = withRefundOperator,
            paymentTypeCode = paymentTypeCode,
        ),
        summaries = getTransactionSummaries(),
        businessName = STRIPE_TRANSACTION_BUSINESS_NAME,
        businessAddress = STRIPE_TRANSACTION_BUSINESS_ADDRESS,
        total = STRIPE_TRANSACTION_TOTAL,
        totalUnformatted = STRIPE_TRANSACTION_TOTAL_UNFORMATTED,
        isLock = isLock,
        footerLine1 = TRANSACTION_FOOTER_LINE_1.takeIf { withFooterLine1 },
        footerLine2 = TRANSACTION_FOOTER_LINE_2.takeIf { withFooterLine2 },
    )

    /**
     * Returns a new MutableList on each call, so a caller can change it without affecting other
     * fixtures. Prices are Doubles that match the minor-unit basket items (15.0, 6.0 and 5.0
     * against 1500, 600 and 500).
     */
    fun getTransactionRows() = mutableListOf(
        PosTransactionRow(
            itemPrice = STRIPE_FIRST_TRANSACTION_ROW_ITEM_PRICE,
            formattedTotal = STRIPE_FIRST_TRANSACTION_ROW_FORMATED_TOTAL,
            quantity = STRIPE_FIRST_TRANSACTION_ROW_QUANTITY,
            discountRate = STRIPE_FIRST_TRANSACTION_ROW_DISCOUNT_RATE,
            nameLine1 = STRIPE_FIRST_TRANSACTION_ROW_NAME_LINE_1,
            nameLine2 = STRIPE_FIRST_TRANSACTION_ROW_NAME_LINE_2,
        ),
        PosTransactionRow(
            itemPrice = STRIPE_SECOND_TRANSACTION_ROW_ITEM_PRICE,
            formattedTotal = STRIPE_SECOND_TRANSACTION_ROW_FORMATED_TOTAL,
            quantity = STRIPE_SECOND_TRANSACTION_ROW_QUANTITY,
            discountRate = STRIPE_SECOND_TRANSACTION_ROW_DISCOUNT_RATE,
            nameLine1 = STRIPE_SECOND_TRANSACTION_ROW_NAME_LINE_1,
            nameLine2 = STRIPE_SECOND_TRANSACTION_ROW_NAME_LINE_2,
        ),
        PosTransactionRow(
            itemPrice = STRIPE_THIRD_TRANSACTION_ROW_ITEM_PRICE,
            formattedTotal = STRIPE_THIRD_TRANSACTION_ROW_FORMATED_TOTAL,
            quantity = STRIPE_THIRD_TRANSACTION_ROW_QUANTITY,
            discountRate = STRIPE_THIRD_TRANSACTION_ROW_DISCOUNT_RATE,
            nameLine1 = STRIPE_THIRD_TRANSACTION_ROW_NAME_LINE_1,
            nameLine2 = STRIPE_THIRD_TRANSACTION_ROW_NAME_LINE_2,
        ),
    )

    /**
     * Double values for each summary, in type order; they add up to 32.71 with the discount
     * subtracted.
     */
    fun getTransactionSummaries() = listOf(
        PosTransactionSummary(
            type = STRIPE_TRANSACTION_SUBTOTAL_SUMMARY_TYPE,
            label = STRIPE_TRANSACTION_SUBTOTAL_SUMMARY_LABEL,
            valueFloat = STRIPE_TRANSACTION_SUBTOTAL_SUMMARY_VALUE_FLOAT,
        ),
        PosTransactionSummary(
            type = STRIPE_TRANSACTION_DISCOUNT_SUMMARY_TYPE,
            label = STRIPE_TRANSACTION_DISCOUNT_SUMMARY_LABEL,
            valueFloat = STRIPE_TRANSACTION_DISCOUNT_SUMMARY_VALUE_FLOAT,
        ),
        PosTransactionSummary(
            type = STRIPE_TRANSACTION_TAXES_SUMMARY_TYPE,
            label = STRIPE_TRANSACTION_TAXES_SUMMARY_LABEL,
            valueFloat = STRIPE_TRANSACTION_TAXES_SUMMARY_VALUE_FLOAT,
        ),
        PosTransactionSummary(
            type = STRIPE_TRANSACTION_TIP_SUMMARY_TYPE,
            label = STRIPE_TRANSACTION_TIP_SUMMARY_LABEL,
            valueFloat = STRIPE_TRANSACTION_TIP_SUMMARY_VALUE_FLOAT,
        ),
    )

    /**
     * Returns a MutableList holding one row of 32.71. Status priority is REFUNDED if
     * withRefundOperator, then CALL_FOR_PAYMENT if inProgress, then SUCCESS. refundable is cleared
     * whenever withRefundOperator is set. The intent and the RefundOperator object are present
     * only when their flags are true. basketPaymentId ties the row to the basket payment.
     */
    fun getTransactionPaymentRows(
        paymentTypeCode: String = "stripe_terminal",
        refundable: Boolean = false,
        inProgress: Boolean = false,
        withIntent: Boolean = false,
        withRefundOperator: Boolean = false,
    ) = mutableListOf(
        PosPaymentRow(
            id = STRIPE_TRANSACTION_PAYMENT_ROW_ID,
            created = STRIPE_TRANSACTION_CREATED,
            paymentTypeCode = paymentTypeCode,
            status = PosTransactionStatusType.REFUNDED.takeIf {
                // When withRefundOperator is true, this branch wins whatever inProgress is.
                withRefundOperator
            } ?: PosTransactionStatusType.CALL_FOR_PAYMENT.takeIf {
                inProgress
            } ?: PosTransactionStatusType.SUCCESS,
            label = STRIPE_TRANSACTION_LABEL,
            amountText = STRIPE_TRANSACTION_TOTAL,
            amount = STRIPE_TRANSACTION_TOTAL_UNFORMATTED,
            refundable = refundable && !withRefundOperator,
            paymentIntent = STRIPE_TRANSACTION_PAYMENT_ROW_PAYMENT_INTENT.takeIf { withIntent },
            basketPaymentId = TRANSACTION_BASKET_PAYMENT_ID,
            refundOperator = RefundOperator(TRANSACTION_REFUND_OPERATOR_LABEL)
                .takeIf { withRefundOperator },
        ),
    )

    /**
     * Builds one receipt whose payment rows come from getTransactionPaymentRows with the same
     * flags. toList copies the mutable result into a read-only list. The receipt's own status,
     * short status, label, remaining and total stay fixed at success values whatever the flags
     * are.
     */
    fun getTransactionReceipts(
        withIntent: Boolean = false,
        refundable: Boolean = false,
        inProgress: Boolean = false,
        withRefundOperator: Boolean = false,
        paymentTypeCode: String = "stripe_terminal",
    ) = listOf(
        PosTransactionReceipt(
            created = STRIPE_TRANSACTION_CREATED,
            receiptNumber = STRIPE_TRANSACTION_LAST_RECEIPT_NUMBER,
            statusType = STRIPE_TRANSACTION_LAST_RECEIPT_STATUS_TYPE,
            shortStatus = STRIPE_TRANSACTION_LAST_RECEIPT_SHORT_STATUS_TYPE,
            shortStatusLabel = STRIPE_TRANSACTION_LAST_RECEIPT_SHORT_STATUS_LABEL,
            paymentType = STRIPE_TRANSACTION_LAST_RECEIPT_PAYMENT_TYPE,
            paymentRows = getTransactionPaymentRows(
                paymentTypeCode = paymentTypeCode,
                refundable = refundable,
                inProgress = inProgress,
                withIntent = withIntent,
                withRefundOperator = withRefundOperator,
            ).toList(),
            remaining = STRIPE_TRANSACTION_LAST_RECEIPT_REMAINING_UNFORMATTED,
            total = STRIPE_TRANSACTION_TOTAL,
        ),
    )

    // endregion

    fun MockRequestsResolver.mockLastReceipt(
        withError: Boolean = false,
        statusType: PosTransactionStatusType = PosTransactionStatusType.PENDING,
        shortStatus: PosShortTransactionStatusType = PosShortTransactionStatusType.IN_PROGRESS,
        statusMessage: String? = null,
        paymentIntent: Int? = null,
    ): MockRequestsResolver = apply {
        // get ignores businessId and transactionId, so every last-receipt request returns the same
        // receipt. The status defaults to PENDING with the IN_PROGRESS short status. withError
        // only selects the HTTP status. The optional row uses TRANSACTION_AMOUNT (100.0) and does
        // not follow any createTransaction totalAmount.
        mockRequest(object : PosTransactionLastReceiptRequest {
            override fun get(businessId: Int, transactionId: Int) = MockRequestsResolver.SimpleCall(
                PosTransactionLastReceiptResponse(
                    PosTransactionReceipt(
                        statusType = statusType,
                        // the payment row is only present once a payment intent exists
                        paymentRows = listOfNotNull(
                            PosPaymentRow(
                                id = TRANSACTION_PAYMENT_ROW_ID,
                                paymentTypeCode = "keyed_in_payment",
                                amount = TRANSACTION_AMOUNT,
                                mode = PosPaymentRowMode.COMPLETE,
                                paymentIntent = paymentIntent,
                            ).takeIf { paymentIntent != null },
                        ),
                        shortStatus = shortStatus,
                        shortStatusDescription = statusMessage,
                    ),
                ),
                HttpStatusUtils.getStatus(withError),
            )
        })
    }

    /**
     * All five methods return the same transaction instance, and it may be null. Its default is
     * built once per call of this extension. Each error flag affects only its own method:
     * withPostError affects post, withPutError affects put and withPutDryRunError affects
     * putDryRun. get and postDryRun take no error flag and pass no status.
     */
    fun MockRequestsResolver.mockTransactionRequests(
        transaction: PosTransaction? = createTransaction(),
        withPostError: Boolean = false,
        withPutError: Boolean = false,
        withPutDryRunError: Boolean = false,
    ): MockRequestsResolver = apply {
        // Registers an anonymous PosTransactionRequest whose methods ignore their ids and params.
        mockRequest(object : PosTransactionRequest {
            override fun get(businessId: Int, transactionId: Int) =
                MockRequestsResolver.SimpleCall(PosTransactionResponse(transaction))

            // nethoneAttemptReference and transactionParams are ignored; the status comes from
            // withPostError alone.
            override fun post(
                businessId: Int,
                transactionParams: PosTransactionParams,
                nethoneAttemptReference: String?,
            ) = MockRequestsResolver.SimpleCall(
                PosTransactionResponse(transaction),
                HttpStatusUtils.getStatus(withPostError),
            )

            // The dry-run post uses the SimpleCall default status, so it has no error case.
            override fun postDryRun(businessId: Int, transactionParams: PosTransactionParams) =
                MockRequestsResolver.SimpleCall(PosTransactionResponse(transaction))

            // The status comes from withPutError; transactionId does not change the response.
            override fun put(
                businessId: Int,
                transactionId: Int,
                transactionParams: PosTransactionParams,
                nethoneAttemptReference: String?,
            ) = MockRequestsResolver.SimpleCall(
                PosTransactionResponse(transaction),
                HttpStatusUtils.getStatus(withPutError),
            )

            // Separate from put so a test can make only the dry run fail.
            override fun putDryRun(
                businessId: Int,
                transactionId: Int,
                transactionParams: PosTransactionParams,
            ) = MockRequestsResolver.SimpleCall(
                PosTransactionResponse(transaction),
                HttpStatusUtils.getStatus(withPutDryRunError),
            )
        })
    }

    /**
     * Forwards every flag to getBasketDetails on each getBasketDetails request. withError sets
     * only the HTTP status.
     */
    fun MockRequestsResolver.mockBasketRequest(
        paymentTypeCode: String = "stripe_terminal",
        refundable: Boolean = false,
        cancelable: Boolean = false,
        withRefundOperator: Boolean = false,
        basketLock: Boolean = false,
        withPaymentIntent: Boolean = false,
        withFooterLine1: Boolean = false,
        withFooterLine2: Boolean = false,
        withError: Boolean = false,
    ): MockRequestsResolver = apply {
        mockRequest(object : BasketRequest {
            // The object qualifier names the helper's builder explicitly, because this anonymous
            // object declares its own getBasketDetails.
            override fun getBasketDetails(businessId: Int, basketId: String) = MockRequestsResolver.SimpleCall(
                BasketDetailsResponse(
                    MockedTransactionHelper.getBasketDetails(
                        paymentTypeCode = paymentTypeCode,
                        refundable = refundable,
                        cancelable = cancelable,
                        withRefundOperator = withRefundOperator,
                        basketLock = basketLock,
                        withPaymentIntent = withPaymentIntent,
                        withFooterLine1 = withFooterLine1,
                        withFooterLine2 = withFooterLine2,
                    ),
                ),
                HttpStatusUtils.getStatus(withError),
            )
        })
    }

    /**
     * Returns one transaction from getTransactionForReceipt, or an empty list when
     * withTransactions is false. The builder keeps its defaults for isLock (true), inProgress
     * (false) and intent (false). isError selects the HTTP status in both cases.
     */
    fun MockRequestsResolver.mockTransactionSeriesRequest(
        isError: Boolean = false,
        transactionRefundable: Boolean = false,
        withTransactions: Boolean = true,
        withRefundOperator: Boolean = false,
        paymentTypeCode: String = "stripe_terminal",
        withFooterLine1: Boolean = false,
        withFooterLine2: Boolean = false,
    ): MockRequestsResolver = apply {
        mockRequest(object : PosTransactionSeriesRequest {
            // The ids are ignored, so every series lookup returns the same content.
            override fun get(businessId: Int, transactionId: Int) = MockRequestsResolver.SimpleCall(
                PosTransactionSeriesResponse(
                    if (withTransactions) {
                        // transactionRefundable maps to refundable, and withRefundOperator clears
                        // it again inside the row builder.
                        listOf(
                            getTransactionForReceipt(
                                paymentTypeCode = paymentTypeCode,
                                refundable = transactionRefundable,
                                withRefundOperator = withRefundOperator,
                                withFooterLine1 = withFooterLine1,
                                withFooterLine2 = withFooterLine2,
                            ),
                        )
                    } else {
                        // Gives an empty series that still carries the status chosen from isError.
                        emptyList()
                    },
                ),
                HttpStatusUtils.getStatus(isError),
            )
        })
    }

    /**
     * post returns an EmptyResponse, and getRefundFees returns REFUND_LABEL for any basket
     * payment. Neither has an error option.
     */
    fun MockRequestsResolver.mockTransactionRefundRequest(): MockRequestsResolver = apply {
        mockRequest(object : RefundTransactionRequest {
            override fun post(businessId: Int, basketPaymentId: String, refundParams: RefundParams) =
                MockRequestsResolver.SimpleCall(EmptyResponse())

            override fun getRefundFees(businessId: Int, basketPaymentId: String) =
                MockRequestsResolver.SimpleCall(RefundFeesResponse(REFUND_LABEL))
        })
    }

    /**
     * Accepts any receipt email and returns an EmptyResponse; the email params are ignored.
     */
    fun MockRequestsResolver.mockTransactionSendReceiptRequest(): MockRequestsResolver = apply {
        mockRequest(object : PosTransactionSendReceiptRequest {
            override fun post(businessId: Int, transactionId: Int, emailParams: EmailParams) =
                MockRequestsResolver.SimpleCall(EmptyResponse())
        })
    }

    /**
     * Deleting any transaction id returns an EmptyResponse.
     */
    fun MockRequestsResolver.mockDeleteTransactionRequest(): MockRequestsResolver = apply {
        mockRequest(object : DeletePosTransactionRequest {
            override fun delete(businessId: Int, transactionId: Int) =
                MockRequestsResolver.SimpleCall(EmptyResponse())
        })
    }

    /**
     * Creating an intent returns a default-constructed StripePaymentIntentResponse and never
     * fails. Only postAction can be set to fail, through withPostActionError.
     */
    fun MockRequestsResolver.mockStripePaymentIntentRequest(
        withPostActionError: Boolean = false,
    ): MockRequestsResolver = apply {
        mockRequest(object : StripePaymentIntentRequest {
            override fun post(businessId: Int, params: StripePaymentIntentParams) =
                MockRequestsResolver.SimpleCall(StripePaymentIntentResponse())

            // intentId and params are ignored; the status comes from the flag alone.
            override fun postAction(businessId: Int, intentId: Int, params: StripePaymentIntentActionParams) =
                MockRequestsResolver.SimpleCall(
                    EmptyResponse(),
                    HttpStatusUtils.getStatus(withPostActionError),
                )
        })
    }

    /**
     * The default transaction comes from getTransactionForReceipt, so it is locked with a
     * successful payment row. The same instance is returned for every action request, and
     * withError selects the status.
     */
    fun MockRequestsResolver.mockTransactionActionRequest(
        transaction: PosTransaction? = getTransactionForReceipt(),
        withError: Boolean = false,
    ): MockRequestsResolver = apply {
        mockRequest(object : PosTransactionActionRequest {
            override fun post(businessId: Int, transactionId: Int, params: PosTransactionActionParams) =
                MockRequestsResolver.SimpleCall(
                    PosTransactionResponse(transaction),
                    HttpStatusUtils.getStatus(withError),
                )
        })
    }

    /**
     * Returns nine base choices, plus up to four more depending on the flags. cash is default only
     * when withMobilePayments is false. onlinePaymentTypesStatus is set only on the mobile,
     * card-reader and tap-to-pay entries.
     */
    fun getPaymentsTypes(
        withMobilePayments: Boolean = false,
        withSplit: Boolean = false,
        withBCR: Boolean = false,
        withTapToPay: Boolean = false,
        onlinePaymentTypesStatus: OnlinePaymentTypeStatus? = null,
    ): List<PosPaymentTypeChoice> {
        val paymentTypes = mutableListOf(
            PosPaymentTypeChoice(code = "cash", default = !withMobilePayments, label = "Cash"),
            PosPaymentTypeChoice(code = "credit_card", label = "Physical card terminal"),
            PosPaymentTypeChoice(code = "check", label = "Check"),
            PosPaymentTypeChoice(code = "american_express", label = "American Express"),
            PosPaymentTypeChoice(code = "paypal", label = "PayPal"),
            PosPaymentTypeChoice(code = "egift_card", label = "Gift Card"),
            PosPaymentTypeChoice(code = "membership", label = "Membership"),
            PosPaymentTypeChoice(code = "blik", label = "BLIK"),
            PosPaymentTypeChoice(code = "keyed_in_payment", label = "Keyed In Payment"),
        )
        // Mobile payments are inserted at the front. A later withBCR insert pushes them to the
        // second place.
        if (withMobilePayments) {
            paymentTypes.add(
                0,
                PosPaymentTypeChoice(
                    code = "pay_by_app",
                    label = "Mobile Payments",
                    status = onlinePaymentTypesStatus,
                ),
            )
        }
        // Inserted at position 0 after the mobile insert, so the card reader always comes first
        // when enabled.
        if (withBCR) {
            paymentTypes.add(
                0,
                PosPaymentTypeChoice(
                    code = "stripe_terminal",
                    label = STRIPE_TRANSACTION_LABEL,
                    status = onlinePaymentTypesStatus,
                ),
            )
        }
        // Inserted at position 1, right after whatever is at the front. With all flags set, the
        // order starts stripe_terminal, tap_to_pay, pay_by_app, cash, for 13 entries in total.
        if (withTapToPay) {
            paymentTypes.add(
                1,
                PosPaymentTypeChoice(
                    code = "tap_to_pay",
                    label = "Tap to Pay",
                    status = onlinePaymentTypesStatus,
                ),
            )
        }
        // Split is appended last, after keyed_in_payment.
        if (withSplit) {
            paymentTypes.add(PosPaymentTypeChoice(code = "split", label = "Split Payment"))
        }
        return paymentTypes
    }

    /**
     * Like createTransaction, but it sets splitPaymentRemainingUnformatted and isFamilyAndFriends
     * and includes the customer by default. Its single row has no payment type code. Neither
     * summaries nor appointmentUid is set.
     */
    fun createTransactionWithSplitPaymentRemaining(
        splitPaymentRemainingUnformatted: Double,
        withCustomer: Boolean = true,
        isFamilyAndFriends: Boolean = false,
        splitPaymentChoices: List<PosPaymentTypeChoice>? = getPaymentsTypes(),
        totalAmount: Double = TRANSACTION_AMOUNT,
    ): PosTransaction {
        // The payment types always use the default getPaymentsTypes list. splitPaymentChoices is
        // configured separately by the caller.
        val paymentTypes = getPaymentsTypes()
        val transactionPaymentRows = listOf(
            PosPaymentRow(
                id = TRANSACTION_PAYMENT_ROW_ID,
                amount = totalAmount,
                mode = PosPaymentRowMode.COMPLETE,
            ),
        )
        // createTips is called twice, so the selected tip equals tips[0] in value but is a
        // separately built instance.
        val selectedTip = createTips(totalAmount)[0]
        val tips = createTips(totalAmount)
        // Both totals are totalAmount with no tip added, as in createTransaction.
        return PosTransaction(
            id = TRANSACTION_ID,
            paymentRows = transactionPaymentRows,
            paymentTypes = paymentTypes,
            tips = tips,
            tip = selectedTip,
            amountWithoutTip = totalAmount,
            totalUnformatted = totalAmount,
            customerId = CUSTOMER_ID.takeIf { withCustomer },
            customerInfo = PosCustomerInfo(CUSTOMER_ID, TRANSACTION_CUSTOMER_EMAIL).takeIf { withCustomer },
            splitPaymentRemainingUnformatted = splitPaymentRemainingUnformatted,
            splitPaymentChoices = splitPaymentChoices,
            isFamilyAndFriends = isFamilyAndFriends,
        )
    }

    /**
     * Used for both customerId and PosCustomerInfo, so the two customer fields always agree.
     */
    const val CUSTOMER_ID = 1
    /**
     * Fixed fee text returned by getRefundFees; nothing computes it.
     */
    const val REFUND_LABEL = "$4.00 + 0.10%"
    /**
     * Display label shared by the card-reader payment type, basket payments, payment rows and
     * receipts.
     */
    const val STRIPE_TRANSACTION_LABEL = "Quamera Card Reader"
    /**
     * Text used both in the basket payment's refundOperatorLabel and in RefundOperator on payment
     * rows.
     */
    const val TRANSACTION_REFUND_OPERATOR_LABEL = "System"
    /**
     * Customer email placed in PosCustomerInfo when a builder's withCustomer flag is true.
     */
    const val TRANSACTION_CUSTOMER_EMAIL = "email@example.com"
    /**
     * Default total for createTransaction, createTips and
     * createTransactionWithSplitPaymentRemaining, and the row amount in the last-receipt response.
     * At this value, the tips come to 10.0, 20.0 and upward.
     */
    const val TRANSACTION_AMOUNT = 100.0
    /**
     * Footer texts are included only when a builder's withFooterLine flag is true; otherwise the
     * footer field is null.
     */
    const val TRANSACTION_FOOTER_LINE_1 = "TRANSACTION_FOOTER_LINE_1"
    const val TRANSACTION_FOOTER_LINE_2 = "TRANSACTION_FOOTER_LINE_2"
}
