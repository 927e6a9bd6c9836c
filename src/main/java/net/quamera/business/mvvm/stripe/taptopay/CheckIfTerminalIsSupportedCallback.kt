/*
 * Stripe Terminal callback: on success it starts a Tap to Pay connection tagged as coming from the
 * celebration dialog, and on failure it only prints the stack trace.
 */
package net.quamera.business.mvvm.stripe.taptopay

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException
import net.quamera.business.utils.stripe.StripeUtils

class CheckIfTerminalIsSupportedCallback : Callback {
    override fun onSuccess() {
        StripeUtils.connectToTapToPay(StripeUtils.TapToPayConnectionSource.CELEBRATION_DIALOG)
    }

    override fun onFailure(error: TerminalException) {
        error.printStackTrace()
    }
}
