/*
 * A payment row read from JSON through Gson, with helpers that turn the created string into a
 * Date. The other helpers sort the row by its paymentTypeCode string or its status.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

data class PosPaymentRow(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("created")
        private val created: String? = null,
        @SerializedName("payment_type_code")
        val paymentTypeCode: String? = null,
        @SerializedName("card_type")
        val cardType: PosCardType? = null,
        @SerializedName("status")
        val status: PosTransactionStatusType? = null,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("amount_text")
        val amountText: String? = null,
        @SerializedName("amount")
        val amount: Double? = null,
        @SerializedName("locked")
        val locked: Boolean = false,
        @SerializedName("refundable")
        val refundable: Boolean = false,
        @SerializedName("mode")
        val mode: PosPaymentRowMode? = null,
        @SerializedName("voucher_id")
        val voucherId: Int? = null,
        @SerializedName("voucher_service_id")
        val voucherServiceId: Int? = null,
        @SerializedName("payment_intent")
        val paymentIntent: Int? = null,
        @SerializedName("refund_operator")
        val refundOperator: RefundOperator? = null,
        @SerializedName("basket_payment_id")
        val basketPaymentId: String? = null
) : Serializable {
    /**
     * The !! makes this throw a NullPointerException whenever formatAsDate returns null. Call it
     * only on rows whose created value converts to a date.
     */
    fun getCreatedAsDate(): Date {
        return DateFormatUtils.formatAsDate(created)!!
    }

    fun isStripeTerminalOrTapToPayRow(): Boolean {
        // A null paymentTypeCode is in neither list, so this method and
        // isRedeemedWithMembershipOrPackage return false for it.
        return listOf("stripe_terminal", "tap_to_pay").contains(paymentTypeCode)
    }

    fun isKeyedInPaymentRow(): Boolean {
        return paymentTypeCode == "keyed_in_payment"
    }

    /**
     * Only CALL_FOR_PAYMENT and PENDING count as cancellable, so a null status gives false.
     */
    fun isCancellable() = listOf(PosTransactionStatusType.CALL_FOR_PAYMENT, PosTransactionStatusType.PENDING).contains(status)

    fun isRedeemedWithMembershipOrPackage(): Boolean {
        return listOf("membership", "package").contains(paymentTypeCode)
    }
}
