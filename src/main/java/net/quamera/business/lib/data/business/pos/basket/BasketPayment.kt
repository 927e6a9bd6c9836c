/*
 * Models one payment row of a basket as Gson decodes it from JSON, keyed by the snake_case name in
 * each @SerializedName. The raw created string stays private and is exposed only as a Date. Helper
 * checks classify the row by its payment type code.
 */
package net.quamera.business.lib.data.business.pos.basket

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.data.business.pos.PosPaymentType
import net.quamera.common.base.utils.DateFormatUtils

data class BasketPayment(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: BasketPaymentStatus? = null,
    @SerializedName("payment_type")
    val paymentType: PosPaymentType? = null,
    @SerializedName("amount")
    val amount: Int? = null,
    @SerializedName("amount_formatted")
    val amountFormatted: String? = null,
    @SerializedName("created")
    private val created: String? = null,
    @SerializedName("cancelable")
    val cancelable: Boolean = false,
    @SerializedName("refundable")
    val refundable: Boolean = false,
    @SerializedName("refund_operator_label")
    val refundOperatorLabel: String? = null,
    @SerializedName("payment_intent")
    val paymentIntent: Int? = null
) : Serializable {
    /**
     * The !! throws NullPointerException whenever DateFormatUtils.formatAsDate returns null for
     * the stored created string.
     */
    fun getCreatedAsDate(): Date =
        DateFormatUtils.formatAsDate(created)!!

    /**
     * A null paymentType gives a null code, which is in neither list, so these checks then return
     * false.
     */
    fun isStripeTerminalOrTapToPayRow() = paymentType?.code in listOf("stripe_terminal", "tap_to_pay")

    fun isRedeemedWithMembershipOrPackage() = paymentType?.code in listOf("membership", "package")

    fun isKeyedInPaymentRow() = paymentType?.code == "keyed_in_payment"
}
