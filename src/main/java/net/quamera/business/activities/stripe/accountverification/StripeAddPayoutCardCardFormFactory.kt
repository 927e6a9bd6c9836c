package net.quamera.business.activities.stripe.accountverification

import android.content.Context
import android.view.ContextThemeWrapper
import com.stripe.android.view.CardFormView
import net.quamera.business.R
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutCardViewModel

/**
 * A factory class for creating a [CardFormView] with a Stripe theme.
 *
 * @property viewModel The [StripeAddPayoutCardViewModel] that will handle the logic for the card form.
 */
internal class StripeAddPayoutCardCardFormFactory(
    private val viewModel: StripeAddPayoutCardViewModel
) : (Context) -> CardFormView {
    /**
     * Creates and configures a [CardFormView] instance.
     *
     * @param context The context to use for inflating the view.
     * @return A new [CardFormView] instance with the specified configuration.
     */
    override fun invoke(context: Context): CardFormView {
        // The theme wrapper applies the Stripe form style; there is no attribute set and no
        // default style attribute.
        val cardForm = CardFormView(
            ContextThemeWrapper(context, R.style.StripeAddCardForm),
            null,
            0,
        )

        // Lets Espresso find the form by its view id.
        cardForm.id = StripeAddPayoutCardActivity.EspressoTestTags.CARD_FORM_VIEW_ID

        // The validity flag is ignored, and the current params are forwarded on every change, so
        // the view model decides what counts as usable.
        cardForm.setCardValidCallback { _, _ ->
            viewModel.onCardParamsChange(cardForm.cardParams)
        }

        return cardForm
    }
}
