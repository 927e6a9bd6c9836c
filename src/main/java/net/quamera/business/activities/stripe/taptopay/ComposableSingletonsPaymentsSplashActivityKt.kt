package net.quamera.business.activities.stripe.taptopay

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.stripe.taptopay.PaymentsSplashViewModel

/**
 * The rule names are suppressed because these members are lambda values named by number, not
 * functions.
 */
@Suppress("CompositionLocalHelperNaming", "ktlint:standard:function-naming")
object ComposableSingletonsPaymentsSplashActivityKt {
    internal val lambda1390783702: @Composable PaymentsSplashViewModel.() -> Unit = {
        start(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayIntroCheckout)
    }

    internal val lambda1818053431: @Composable PaymentsSplashViewModel.() -> Unit =
        {
            start(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayIntroCheckout)
        }

    /**
     * Unlike the other three lambdas, which all start with the intro-checkout entry, this one
     * starts with the reminder-profile entry.
     */
    internal val lambda963513973: @Composable PaymentsSplashViewModel.() -> Unit = {
        start(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayReminderProfile)
    }

    internal val lambda2049644136: @Composable PaymentsSplashViewModel.() -> Unit =
        {
            start(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayIntroCheckout)
        }
}
