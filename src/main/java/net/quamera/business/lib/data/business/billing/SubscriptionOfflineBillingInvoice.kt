/*
 * Models one subscription invoice read from JSON, keeping dates and the gross total as raw strings
 * and the payment method and source as enums. Accessors turn the date strings into Date objects
 * through DateFormatUtils when called.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.utils.DateFormatUtils

class SubscriptionOfflineBillingInvoice(
    @SerializedName("invoice_id")
    val id: String? = null,
    @SerializedName("invoice_number")
    val number: String? = null,
    @SerializedName("invoice_date")
    val date: String? = null,
    @SerializedName("billing_cycle_start")
    val billingCycleStart: String? = null,
    @SerializedName("billing_cycle_end")
    val billingCycleEnd: String? = null,
    @SerializedName("total_gross_amount")
    val totalGrossAmount: String? = null,
    @SerializedName("payment_method")
    val paymentMethod: SubscriptionOfflineBillingPaymentMethod? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("source")
    val source: SubscriptionOfflineBillingSource? = null
) : Serializable {

    /**
     * The invoice date goes through the date-only parser, unlike the cycle bounds below.
     */
    fun getDateAsDate(): Date? {
        return DateFormatUtils.getStringAsDateOnly(date)
    }

    /**
     * Cycle bounds use getStringAsDate rather than the date-only variant, so changing either
     * parser affects them apart from the invoice date.
     */
    fun getBillingCycleStartAsDate(): Date? {
        return DateFormatUtils.getStringAsDate(billingCycleStart)
    }

    fun getBillingCycleEndAsDate(): Date? {
        return DateFormatUtils.getStringAsDate(billingCycleEnd)
    }
}
