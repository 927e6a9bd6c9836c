/*
 * Models a point-of-sale transaction read from JSON through Gson field names, holding item rows,
 * payment rows, receipts, tips, split-payment figures and customer data, and is Serializable so it
 * can be passed whole. Derived properties scan paymentRows to find pay-by-app use, the Stripe
 * terminal or tap-to-pay row, the complete-mode amount and the gift-card row. Companion extensions
 * work on a nullable PosTransaction and read the status of the first receipt only, so callers can
 * test state before a transaction exists.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.giftcards.VoucherService
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.zeroIfNull

data class PosTransaction(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("rows")
    val transactionRows: List<PosTransactionRow>? = null,

    @SerializedName("deposit_info")
    val depositInfo: PosTransactionInfo? = null,

    @SerializedName("payment_type_choices")
    val paymentTypes: List<PosPaymentTypeChoice>? = null,

    @SerializedName("tip_choices")
    val tips: List<PosPaymentTip>? = null,

    @SerializedName("tip")
    val tip: PosPaymentTip? = null,

    @SerializedName("total")
    val total: String? = null,

    @SerializedName("total_wo_prepayment")
    val totalWithoutPrepayment: Double? = null,

    @SerializedName("total_unformatted")
    val totalUnformatted: Double? = null,

    @SerializedName("summaries")
    val summaries: List<PosTransactionSummary>? = null,

    @SerializedName("business_name")
    val businessName: String? = null,

    @SerializedName("business_address")
    val businessAddress: String? = null,

    @SerializedName(CUSTOMER_DATA)
    var customerData: String? = null,

    @SerializedName("discount_rate")
    val discountRate: Int = 0,

    @SerializedName("customer_id")
    var customerId: Int? = null,

    @SerializedName(CUSTOMER_CARD_ID)
    var customerCardId: Int? = null,

    @SerializedName("customer_info")
    val customerInfo: PosCustomerInfo? = null,

    @SerializedName("incomplete")
    val isIncomplete: Boolean = false,

    @SerializedName("transaction_type")
    val transactionType: PosTransactionType? = null,

    @SerializedName("receipts")
    val receipts: List<PosTransactionReceipt>? = null,

    @SerializedName("actions")
    val actions: PosTransactionActions? = null,

    @SerializedName("appointment_status")
    val bookingStatus: BookingStatus? = null,

    @SerializedName("created")
    private val created: String? = null,

    @SerializedName("booking")
    val bookingId: Int? = null,

    @SerializedName("multibooking")
    val multiBookingId: Int? = null,

    @SerializedName("appointment_uid")
    val appointmentUid: Int? = null,

    @SerializedName("charge_date")
    private val chargedDate: String? = null,

    @SerializedName("commissions_enabled")
    val isCommissionsEnabled: Boolean = false,

    @SerializedName("appointment_customer_name")
    val appointmentCustomerName: String? = null,

    @SerializedName("payment_rows")
    val paymentRows: List<PosPaymentRow>? = null,

    @SerializedName("split_payment_remaining")
    val splitPaymentRemaining: String? = null,

    @SerializedName("split_payment_remaining_unformatted")
    val splitPaymentRemainingUnformatted: Double = 0.toDouble(),

    @SerializedName("split_payment_choices")
    val splitPaymentChoices: List<PosPaymentTypeChoice>? = null,

    @SerializedName("lock")
    val isLock: Boolean = false,

    @SerializedName("receipt_footer_line_1")
    val footerLine1: String? = null,

    @SerializedName("receipt_footer_line_2")
    val footerLine2: String? = null,

    @SerializedName("amount_without_tip")
    val amountWithoutTip: Double? = null,

    @SerializedName("remaining_amount_without_tip")
    val remainingAmountWithoutTip: Double? = null,

    @SerializedName("fast_pay_by_app_available")
    val isFastPayByAppAvailable: Boolean = false,

    @SerializedName("is_family_and_friends")
    val isFamilyAndFriends: Boolean = false,

    @SerializedName("voucher_services")
    val voucherServices: List<VoucherService>? = null
) : Serializable {

    // Has three states: null when paymentRows is null, false for an empty list or no matching row,
    // and true when any row has the "pay_by_app" code.
    val isPayByApp: Boolean?
        get() = paymentRows?.any { it.paymentTypeCode == "pay_by_app" }

    // Takes the id of the first row that is a Stripe terminal or tap-to-pay row. It is null when
    // paymentRows is null or no row matches, and isStripe below relies on that null.
    val rowIdForStripe: Int?
        get() = paymentRows?.firstOrNull { it.isStripeTerminalOrTapToPayRow() }?.id

    // Uses only the first row in COMPLETE mode. zeroIfNull turns a null list, no match or a null
    // amount into 0.0, so callers never get null.
    val amountFromCompletePaymentRow: Double
        get() = paymentRows?.find { PosPaymentRowMode.COMPLETE == it.mode }?.amount.zeroIfNull()

    // The == true comparison maps a null transactionRows to false. An empty list also gives false.
    fun hasAnyRowWithMoreThanZeroPrice(): Boolean = transactionRows?.any { it.itemPrice.isMoreThanZero() } == true

    // Returns the first row with the "quamera_gift_card" code, or null when paymentRows is null or
    // has no such row.
    fun getQuameraGiftCardPaymentRow(): PosPaymentRow? = paymentRows?.firstOrNull { it.paymentTypeCode == "quamera_gift_card" }

    companion object {
        /**
         * These are const so they can be used as the SerializedName arguments for customerData and
         * customerCardId above.
         */
        const val CUSTOMER_DATA: String = "customer_data"
        const val CUSTOMER_CARD_ID: String = "customer_card_id"


        /**
         * Only the first receipt counts. The result is null for a null transaction, a null or
         * empty receipts list, or a null statusType.
         */
        private val PosTransaction?.transactionStatusType: PosTransactionStatusType?
            get() = this?.receipts?.firstOrNull()?.statusType

        /**
         * Only an exact FAILED gives false. A null transaction, no receipts or a null status all
         * give true.
         */
        val PosTransaction?.isTransactionStatusTypeNotFailed: Boolean
            get() = transactionStatusType != PosTransactionStatusType.FAILED

        /**
         * Reads shortStatus from the first receipt only, and is null in the same cases as
         * transactionStatusType.
         */
        private val PosTransaction?.transactionShortStatus: PosShortTransactionStatusType?
            get() = this?.receipts?.firstOrNull()?.shortStatus

        /**
         * This and the next four flags each compare against one enum value, so they all return
         * false whenever the short status is null.
         */
        val PosTransaction?.isTransactionShortStatusSuccess: Boolean
            get() = transactionShortStatus == PosShortTransactionStatusType.SUCCESS

        val PosTransaction?.isTransactionShortStatusCallForPayment: Boolean
            get() = transactionShortStatus == PosShortTransactionStatusType.CALL_FOR_PAYMENT

        val PosTransaction?.isTransactionShortStatusInProgress: Boolean
            get() = transactionShortStatus == PosShortTransactionStatusType.IN_PROGRESS

        val PosTransaction?.isTransactionShortStatusFailed: Boolean
            get() = transactionShortStatus == PosShortTransactionStatusType.FAILED

        val PosTransaction?.isTransactionShortStatusCancelled: Boolean
            get() = transactionShortStatus == PosShortTransactionStatusType.CANCELED

        /**
         * For a null receiver, this?.rowIdForStripe is null, so the check is false. It is true
         * only when a matching Stripe row has a non-null id.
         */
        val PosTransaction?.isStripe: Boolean
            get() = this?.rowIdForStripe != null
    }
}
