/*
 * Consumes the view model's clear-focus event on each AndroidView update and hides the soft
 * keyboard from the card form when an event was pending.
 */
package net.quamera.business.activities.stripe.accountverification

import com.stripe.android.view.CardFormView
import net.quamera.business.utils.ViewUtils
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutCardViewModel

internal class StripeAddPayoutCardClearFocusCallback(private val viewModel: StripeAddPayoutCardViewModel) :
    (CardFormView) -> Unit {

    override fun invoke(cardForm: CardFormView) {
        // Listen to the focus event, and hide keyboard if required
        if (viewModel.clearFocusEvent?.getEventIfNotHandled() != null) {
            // A missing event or a null result leaves the keyboard as it is.
            ViewUtils.hideSoftKeyboard(cardForm)
        }
    }
}
