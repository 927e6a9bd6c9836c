/*
 * A payment type the user can select, received through Gson, with string constants for the known
 * payment codes and a tap-to-pay lookup. Equality and hashing use only code, so matching choices
 * from different lists are treated as the same in sets, maps and contains.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Identity of the class is based on the code field.
 */
class PosPaymentTypeChoice(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("selected")
        val selected: Boolean = false,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("default")
        val `default`: Boolean = false,
        @SerializedName("status")
        val status: OnlinePaymentTypeStatus? = null
) : Serializable {

    /**
     * These codes are compared with the code field, here and in PosPaymentType.isStripe.
     */
    companion object {
        const val DIRECT_PAYMENT = "direct_payment"
        const val CASH = "cash"
        const val CREDIT_CARD = "credit_card"
        const val VOUCHER = "voucher"
        const val CHECK = "check"
        const val GIFTCARD = "giftcard"
        const val EGIFT_CARD = "egift_card"
        const val PREPAYMENT = "prepayment"
        const val SPLIT = "split"
        const val SQUARE = "square"
        const val STRIPE_TERMINAL = "stripe_terminal"
        const val TAP_TO_PAY = "tap_to_pay"
        const val KEYED_IN_PAYMENT = "keyed_in_payment"
        const val QUAMERA_PAY = "quamera_pay"
        const val QUAMERA_GIFT_CARD = "quamera_gift_card"
        const val BLIK = "blik"
        const val PAYPAL = "paypal"
        const val AMERICAN_EXPRESS = "american_express"
        const val PAY_BY_APP = "pay_by_app"
        const val CHEQUE = "cheque"
        const val SUBSCRIPTION = "subscription"
        const val MEMBERSHIP = "membership"
        const val PACKAGE = "package"

        /**
         * Returns the first entry whose code is tap_to_pay, or null for an empty list or no match.
         * Because it is an extension in the companion, callers must import it.
         */
        fun List<PosPaymentTypeChoice>.findTapToPayPaymentType() = firstOrNull { it.code == TAP_TO_PAY }
    }

    /**
     * Selected, label and status are ignored, so a selected and an unselected choice with the same
     * code are equal, and two null codes are also equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PosPaymentTypeChoice) {
            code == other.code
        } else {
            false
        }
    }

    /**
     * A null code hashes to 0, which agrees with equals treating two null codes as equal.
     */
    override fun hashCode(): Int {
        return code?.hashCode() ?: 0
    }
}
