/*
 * Models the full detail of a fiscal receipt: lines, payments, seller, cashier, tax rates, totals,
 * prepayment and cancellation links, each keyed by its JSON name. It extends the compacted summary
 * through the parent's no-argument constructor, so the inherited id, number, created, total and
 * type start as null. They get values only through reflective deserialization such as Gson, which
 * also fills superclass fields.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

/**
 * Unlike the list and object fields, the counts and amounts are non-null and default to 0 or 0.00,
 * so a missing value looks the same as a real zero.
 */
open class FiscalReceiptDetailedResponse(
    @SerializedName("line_data")
    val lineData: List<FiscalReceiptLineData>? = null,
    @SerializedName("payment_data")
    val paymentData: List<FiscalReceiptPaymentData>? = null,
    @SerializedName("seller_data")
    val sellerData: FiscalReceiptSellerData? = null,
    @SerializedName("cancelled_sale")
    val cancelledSale: String? = null,
    @SerializedName("cancellation")
    val cancellation: String? = null,
    @SerializedName("cancellation_reason")
    val cancellationReason: String? = null,
    @SerializedName("cashier")
    val cashier: FiscalReceiptCashier? = null,
    @SerializedName("cancelled_sale_number")
    val cancelledSaleNumber: String? = null,
    @SerializedName("cancellation_number")
    val cancellationNumber: String? = null,
    @SerializedName("number_of_exports")
    val numberOfExports: Int = 0,
    @SerializedName("customer_email")
    val customerEmail: String? = null,
    @SerializedName("tax_rates")
    val taxRates: List<FiscalReceiptTaxRate>? = null,
    @SerializedName("tax_amount")
    val taxAmount: Double = 0.00,
    @SerializedName("total_excluding_tax")
    val totalExcludingTax: Double = 0.00,
    @SerializedName("all_discounts")
    val allDiscounts: Double = 0.00,
    @SerializedName("global_discount")
    val globalDiscount: Double = 0.00,
    @SerializedName("prepayment_data")
    val prepaymentData: FiscalReceiptPrepaymentData? = null,
    @SerializedName("prepayment_amount")
    val prepaymentAmount: Double = 0.00,
    @SerializedName("total_items_amount")
    val totalItemsAmount: Double = 0.00
) : FiscalReceiptCompacted() {

    // Reads the inherited created text with FORMAT_WITH_SECONDS instead of the parent's default
    // pattern, and still throws NullPointerException when formatAsDate returns null.
    override fun getCreatedAsDate(): Date {
        return DateFormatUtils.formatAsDate(
            created,
            DateFormatUtils.FORMAT_WITH_SECONDS
        )!!
    }
}
