/*
 * Describes one payment on a fiscal receipt, including its method label, amount, refund
 * eligibility and refund status. It converts its raw created text to a Date using the
 * seconds-precision pattern.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

data class FiscalReceiptPaymentData(
    @SerializedName("payment_method_label")
    val paymentMethodLabel: String? = null,
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("created")
    private val created: String? = null,
    @SerializedName("payment_row_id")
    val paymentRowId: Int = 0,
    @SerializedName("refundable")
    val refundable: Boolean = false,
    @SerializedName("status")
    val status: FiscalReceiptRefundStatus? = null,
    @SerializedName("basket_payment_id")
    val basketPaymentId: String? = null
) : Serializable {

    /**
     * Because created is private, this is the only way callers reach the payment time; the !!
     * throws NullPointerException when formatAsDate returns null.
     */
    fun getCreatedAsDate(): Date {
        return DateFormatUtils.formatAsDate(created, DateFormatUtils.FORMAT_WITH_SECONDS)!!
    }
}
