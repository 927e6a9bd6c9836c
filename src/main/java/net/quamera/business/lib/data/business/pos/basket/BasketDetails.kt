/*
 * Models one basket as read from JSON: identifiers, business and customer details, items,
 * payments, total elements, tax summary, receipt footer text and permission flags. Most fields are
 * nullable and default to null; transactionId defaults to 0 and the Boolean flags default to
 * false. Two derived properties work on the stored data. createdAsDate parses the private created
 * string through DateFormatUtils. refundedPayment searches payments for a refunded entry. Neither
 * caches its result.
 */
package net.quamera.business.lib.data.business.pos.basket

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.common.base.utils.DateFormatUtils

class BasketDetails(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("created")
    private val created: String? = null,

    @SerializedName("public_id")
    private val publicId: Int? = null,

    @SerializedName("basket_number")
    val basketNumber: String? = null,

    @SerializedName("transaction_id")
    val transactionId: Int = 0,

    @SerializedName("business_details")
    val businessDetails: BasketBusinessDetails? = null,

    @SerializedName("payments_summary")
    val paymentsSummary: PaymentsSummary? = null,

    @SerializedName("customer_card_id")
    val customerCardId: Int? = null,

    @SerializedName("total_elements")
    val totalElements: List<BasketTotalElement>? = null,

    @SerializedName("payments")
    val payments: List<BasketPayment>? = null,

    @SerializedName("items")
    val items: List<BasketItem>? = null,

    @SerializedName("tax_summary")
    val taxSummary: BasketTaxSummary? = null,

    @SerializedName("commissions_enabled")
    val commissionsEnabled: Boolean = false,

    @SerializedName("send_receipt_email_allowed")
    val sendReceiptEmailAllowed: Boolean = false,

    @SerializedName("receipt_foot_line_1")
    val receiptFootLine1: String? = null,

    @SerializedName("receipt_foot_line_2")
    val receiptFootLine2: String? = null,

    @SerializedName("disclaimer")
    val disclaimer: String? = null,

    @SerializedName("customer_invoice")
    val customerInvoice: String? = null,

    @SerializedName("customer_invoice_number")
    val customerInvoiceNumber: Int? = null,

    @SerializedName("customer_info")
    val customerInfo: PosCustomerInfo? = null,

    @SerializedName("can_generate_invoice")
    val canGenerateInvoice: Boolean = false,

    @SerializedName("lock")
    val lock: Boolean = false
) : Serializable {

    // Calls the one-argument formatAsDate, unlike the date-only format used by
    // TransactionSummaryTile, and parses again on each read.
    val createdAsDate: Date?
        get() = DateFormatUtils.formatAsDate(created)

    val refundedPayment: BasketPayment?
        get() {
            // Returns the first payment whose status is REFUNDED. When payments is null or empty,
            // or no entry is refunded, the result is null. If two payments are refunded, only the
            // one earlier in the list is returned.
            return payments?.firstOrNull { it.status == BasketPaymentStatus.REFUNDED }
        }
}
