/*
 * Models one point-of-sale transaction built from JSON keys named by SerializedName, and derives
 * display values from its fields. getAmount picks an amount by short status, payment type code and
 * payment rows: first a pay-by-app, blik or keyed-in row while calling for payment, then a failed
 * prepayment's own row, then alreadyPaid for listed codes, else total.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptCompacted
import net.quamera.common.base.utils.DateFormatUtils
import java.io.Serializable
import java.util.Date

data class PosTransactionInfo(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("total")
    val total: String? = null,
    @SerializedName("created")
    private val created: String? = null,
    @SerializedName("transaction_type")
    val transactionType: PosTransactionType? = null,
    @SerializedName("card_last_digits")
    val cardLastDigits: String? = null,
    @SerializedName("status_type")
    val transactionStatusType: PosTransactionStatusType? = null,
    @SerializedName("payment_type_code")
    val paymentTypeCode: String? = null,
    @SerializedName("receipt_number")
    val receiptNumber: String? = null,
    @SerializedName("card_type")
    val posCardType: PosCardType? = null,
    @SerializedName("short_status")
    val shortStatus: PosShortTransactionStatusType? = null,
    @SerializedName("short_status_label")
    private val shortStatusLabelFromApi: String? = null,
    @SerializedName("short_status_description")
    private val shortStatusDescription: String? = null,
    @SerializedName("remaining")
    val remaining: String? = null,
    @SerializedName("payment_rows")
    val paymentRows: List<PosPaymentRow>? = null,
    @SerializedName("already_paid")
    val alreadyPaid: String? = null,
    @SerializedName("payment_type")
    val paymentType: String? = null,
    @SerializedName("fiscal_receipt")
    val fiscalReceipt: FiscalReceiptCompacted? = null,
    @SerializedName("deposit_status")
    val depositStatus: DepositStatus? = null
) : Serializable {

    // AUTHORIZED returns the description instead of the API label; any other status, null
    // included, returns the label.
    fun getShortStatusLabel(): String? =
        if (PosShortTransactionStatusType.AUTHORIZED == shortStatus) {
            shortStatusDescription
        } else {
            shortStatusLabelFromApi
        }

    // A null created string gives null without calling the formatter.
    fun getCreatedAsDate(): Date? = created?.let {
        DateFormatUtils.formatAsDate(it)
    }

    // Example: a "split" transaction in CALL_FOR_PAYMENT with a "blik" row returns that row's
    // amountText; without such a row it falls through to alreadyPaid. Amounts stay strings, with
    // no arithmetic.
    fun getAmount(): String? =
        if (isCallForPayment() && getRowForPayByAppOrBlikOrKeyedInPayment() != null) {
            getRowForPayByAppOrBlikOrKeyedInPayment()?.amountText
        } else {
            when {
                // Checked before the code list, so a failed prepayment shows its row amount; if
                // that is null, the "prepayment" branch returns alreadyPaid.
                getAmountForFailedPrepayment() != null -> getAmountForFailedPrepayment()
                listOf("prepayment", "split", "egift_card", "quamera_gift_card", "quamera_pay")
                    .contains(paymentTypeCode) -> alreadyPaid
                else -> total
            }
        }

    private fun isCallForPayment() = PosShortTransactionStatusType.CALL_FOR_PAYMENT == shortStatus

    // Returns the first matching row in list order; null or empty rows give null.
    private fun getRowForPayByAppOrBlikOrKeyedInPayment(): PosPaymentRow? {
        paymentRows?.let { rows ->
            rows.forEach {
                if (listOf("pay_by_app", "blik", "keyed_in_payment").contains(it.paymentTypeCode)) {
                    return it
                }
            }
        }
        return null
    }

    private fun getAmountForFailedPrepayment() =
        if (shortStatus == PosShortTransactionStatusType.FAILED &&
            paymentTypeCode == "prepayment"
        ) {
            // Takes the first row whose code is also "prepayment".
            paymentRows?.firstOrNull { it.paymentTypeCode == paymentTypeCode }?.amountText
        } else {
            null
        }
}
