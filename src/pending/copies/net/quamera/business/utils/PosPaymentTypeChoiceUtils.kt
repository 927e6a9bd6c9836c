/*
 * Maps payment type code strings to drawable resource ids in two separate icon sets, one for
 * transaction images and one for payment-method icons. String matching in when uses equality, so
 * codes are case-sensitive. Null and any code not listed fall to an "other" drawable.
 */
package net.quamera.business.utils

import net.quamera.business.R

object PosPaymentTypeChoiceUtils {

    /**
     * Several codes share an image here: check and cheque, membership, subscription and voucher,
     * prepayment and pay_by_app, egift_card and giftcard, credit_card and american_express.
     */
    fun getTransactionMethodImage(paymentType: String?): Int {
        return when (paymentType) {
            "egift_card" -> R.drawable.pos_gift_card
            "quamera_gift_card" -> R.drawable.payments_gift
            "cheque" -> R.drawable.pos_check
            "membership" -> R.drawable.pos_membership
            "prepayment" -> R.drawable.pos_pay_by_app
            "tap_to_pay" -> R.drawable.payments_contactless_payment
            "paypal" -> R.drawable.pos_paypal
            "package" -> R.drawable.pos_package
            "credit_card",
            "american_express"-> R.drawable.pos_card
            "blik" -> R.drawable.payments_blik
            "cash" -> R.drawable.pos_cash
            "check" -> R.drawable.pos_check
            "split" -> R.drawable.pos_split
            "subscription" -> R.drawable.pos_membership
            "keyed_in_payment" -> R.drawable.payments_quick_card_entry
            "voucher" -> R.drawable.pos_membership
            "giftcard" -> R.drawable.pos_gift_card
            "stripe_terminal" -> R.drawable.pos_stripe_terminal
            "pay_by_app" -> R.drawable.pos_pay_by_app
            else -> R.drawable.pos_other
        }
    }

    /**
     * Unlike the transaction images, american_express has its own icon here. paypal reuses the
     * same pos_paypal drawable as above.
     */
    fun getPaymentMethodIcon(paymentTypeCode: String?): Int {
        return when (paymentTypeCode) {
            "cash" -> R.drawable.payments_cash
            "membership" -> R.drawable.payments_membership
            "check", "cheque" -> R.drawable.payments_check
            "egift_card" -> R.drawable.payments_gift_card
            "credit_card" -> R.drawable.payments_card
            "blik" -> R.drawable.payments_cards_blik
            "paypal" -> R.drawable.pos_paypal
            "american_express" -> R.drawable.payments_american_express
            "package" -> R.drawable.payments_package
            "subscription" -> R.drawable.payments_membership
            "keyed_in_payment" -> R.drawable.payments_quick_card_entry
            "voucher" -> R.drawable.payments_membership
            "giftcard" -> R.drawable.payments_gift_card
            "split" -> R.drawable.payments_split_payment
            "prepayment" -> R.drawable.payments_mobile_payment
            "pay_by_app" -> R.drawable.payments_mobile_payment
            "stripe_terminal" -> R.drawable.payments_bcr
            "tap_to_pay" -> R.drawable.payments_contactless_payment
            else -> R.drawable.payments_payment_other
        }
    }
}
