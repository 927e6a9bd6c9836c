/*
 * Holds the data the payment-methods card renders and builds it from domain payment-method values.
 * create maps each QuameraPayPaymentMethod to a drawable resource id, keeping list order. It
 * passes title and disclaimer through unchanged, and the composable then reads these fields
 * directly.
 */
package net.quamera.business.views.compose.booksypay

import net.quamera.business.R
import net.quamera.business.lib.data.booksypay.QuameraPayPaymentMethod
import net.quamera.business.lib.data.booksypay.QuameraPayPaymentMethod.*

data class QuameraPayPaymentMethodsParams(
    val iconResIds: List<Int>,
    val title: String,
    val disclaimer: String?,
) {
    companion object {
        /**
         * Returns one icon id per input entry, in the same order, so duplicates give repeated
         * icons and an empty list gives an empty icon row. For example, [VISA, KLARNA_DISABLED]
         * becomes [payments_cards_visa, payments_cards_klarna_coming_soon].
         */
        fun create(
            availablePaymentMethods: List<QuameraPayPaymentMethod>,
            title: String,
            disclaimer: String?
        ): QuameraPayPaymentMethodsParams {
            return QuameraPayPaymentMethodsParams(
                iconResIds = availablePaymentMethods.map {
                    // There is no else branch, so every new QuameraPayPaymentMethod value must be
                    // mapped here before this compiles.
                    when (it) {
                        VISA -> R.drawable.payments_cards_visa
                        MASTERCARD -> R.drawable.payments_cards_mastercard
                        BLIK -> R.drawable.payments_cards_blik
                        APPLE_PAY -> R.drawable.payments_cards_applepay
                        GOOGLE_PAY -> R.drawable.payments_cards_gpay
                        KLARNA -> R.drawable.payments_cards_klarna
                        CARD -> R.drawable.payments_cards_card
                        CASH_APP -> R.drawable.payments_cards_cash_app
                        // The disabled variants map to their own coming-soon drawables rather than
                        // to the icons of the active methods.
                        KLARNA_DISABLED -> R.drawable.payments_cards_klarna_coming_soon
                        CASH_APP_DISABLED -> R.drawable.payments_cards_cash_app_coming_soon
                    }
                },
                title = title,
                disclaimer = disclaimer
            )
        }
    }
}
