/*
 * Turns payment type code strings into drawable resource ids from two separate icon sets. Matching
 * is exact and case-sensitive, so null, unknown and differently cased codes all fall through to
 * each set's generic icon. Several codes share one drawable.
 */
package net.quamera.business.utils.pos

import net.quamera.business.R

/**
 * Holds no state, so both lookups can be called from anywhere.
 */
object PosPaymentTypeChoiceUtils {

    /**
     * Both spellings "check" and "cheque" map to the same image, and so do "egift_card" and
     * "giftcard". "subscription", "voucher" and "membership" share pos_membership. "prepayment"
     * reuses the pay-by-app image, and "credit_card" and "american_express" share pos_card.
     */
    fun getTransactionMethodImage(paymentType: String?): Int {
        // when on a String? compares with equals, so null matches no literal. "Cash" with a
        // capital letter also ends at pos_other.
        return when (paymentType) {
            "cash" -> R.drawable.pos_cash
            "check" -> R.drawable.pos_check
            "cheque" -> R.drawable.pos_check
            "blik" -> R.drawable.payments_blik
            "credit_card" -> R.drawable.pos_card
            "egift_card" -> R.drawable.pos_gift_card
            "giftcard" -> R.drawable.pos_gift_card
            "quamera_gift_card" -> R.drawable.payments_gift
            "american_express" -> R.drawable.pos_card
            "package" -> R.drawable.pos_package
            "subscription" -> R.drawable.pos_membership
            "voucher" -> R.drawable.pos_membership
            "membership" -> R.drawable.pos_membership
            "stripe_terminal" -> R.drawable.pos_stripe_terminal
            "tap_to_pay" -> R.drawable.payments_contactless_payment
            "pay_by_app" -> R.drawable.pos_pay_by_app
            "paypal" -> R.drawable.pos_paypal
            "split" -> R.drawable.pos_split
            "keyed_in_payment" -> R.drawable.payments_quick_card_entry
            "prepayment" -> R.drawable.pos_pay_by_app
            // Other: default case
            else -> R.drawable.pos_other
        }
    }

    /**
     * The payment method icon when [paymentMethodIcon] is true, else the transaction method image.
     */
    fun getImageForPaymentType(paymentTypeCode: String?, paymentMethodIcon: Boolean): Int =
        if (paymentMethodIcon) getPaymentMethodIcon(paymentTypeCode)
        else getTransactionMethodImage(paymentTypeCode)

    /**
     * A separate icon set from getTransactionMethodImage, so a new code must be added to both
     * maps. "quamera_gift_card" is only mapped there, so here it falls to payments_payment_other.
     */
    fun getPaymentMethodIcon(paymentTypeCode: String?): Int =
        when (paymentTypeCode) {
            "cash" -> R.drawable.payments_cash
            "check" -> R.drawable.payments_check
            "cheque" -> R.drawable.payments_check
            "prepayment" -> R.drawable.payments_mobile_payment
            "blik" -> R.drawable.payments_cards_blik
            "credit_card" -> R.drawable.payments_card
            "egift_card" -> R.drawable.payments_gift_card
            "giftcard" -> R.drawable.payments_gift_card
            "american_express" -> R.drawable.payments_american_express
            "package" -> R.drawable.payments_package
            "subscription" -> R.drawable.payments_membership
            "voucher" -> R.drawable.payments_membership
            "membership" -> R.drawable.payments_membership
            "stripe_terminal" -> R.drawable.payments_bcr
            "tap_to_pay" -> R.drawable.payments_contactless_payment
            "keyed_in_payment" -> R.drawable.payments_quick_card_entry
            "split" -> R.drawable.payments_split_payment
            "paypal" -> R.drawable.pos_paypal
            "pay_by_app" -> R.drawable.payments_mobile_payment
            else -> R.drawable.payments_payment_other
        }
}
