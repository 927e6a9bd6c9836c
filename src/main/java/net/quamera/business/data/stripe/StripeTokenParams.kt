/*
 * Holds either Stripe card params or bank account token params; being sealed, a when expression
 * can cover both cases exhaustively.
 */
package net.quamera.business.data.stripe

import com.stripe.android.model.BankAccountTokenParams
import com.stripe.android.model.CardParams

sealed class StripeTokenParams {
    data class Card(
        val card: CardParams
    ) : StripeTokenParams()

    data class BankAccount(
        val bankAccount: BankAccountTokenParams
    ) : StripeTokenParams()
}
