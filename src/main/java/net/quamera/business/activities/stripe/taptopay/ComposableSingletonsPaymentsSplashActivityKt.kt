/*
 * Holds composable lambdas that each take a PaymentsSplashViewModel as receiver and call start
 * with a fixed entry object, so the splash screen begins in a known state without outside input.
 * Three pass StripeTapToPayIntroCheckout and one passes StripeTapToPayReminderProfile.
 */
package net.quamera.business.activities.stripe.taptopay

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.stripe.taptopay.PaymentsSplashViewModel

/**
 * The rule names are suppressed because these members are lambda values, not functions.
 */
@Suppress("CompositionLocalHelperNaming", "ktlint:standard:function-naming")
object ComposableSingletonsPaymentsSplashActivityKt {
    internal val introCheckoutFirstPreviewInit: @Composable PaymentsSplashViewModel.() -> Unit = {
        start(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayIntroCheckout)
    }

    internal val introCheckoutSecondPreviewInit: @Composable PaymentsSplashViewModel.() -> Unit =
        {
            start(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayIntroCheckout)
        }

    /**
     * The only lambda here that starts on the reminder-profile entry rather than intro checkout.
     */
    internal val reminderProfilePreviewInit: @Composable PaymentsSplashViewModel.() -> Unit = {
        start(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayReminderProfile)
    }

    internal val introCheckoutThirdPreviewInit: @Composable PaymentsSplashViewModel.() -> Unit =
        {
            start(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayIntroCheckout)
        }
}
