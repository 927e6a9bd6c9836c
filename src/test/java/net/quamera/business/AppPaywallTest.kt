package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import net.quamera.business.activities.payments.PaymentsAndCheckoutActivity
import net.quamera.business.activities.payments.SubscribeToStartUsingFeatureActivity
import org.junit.Test

/** A business on trial opens mobile payments from the settings' payments hub and meets the paywall. */
class AppPaywallTest : AppStart() {

    @Test
    fun aTrialBusinessMeetsThePaywallInFrontOfPayments() {
        run.startServer()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        run.tap(settings.findViewById<android.view.View>(R.id.paymentsAndCheckout))
        run.await(PaymentsAndCheckoutActivity::class.java)
        val tile = settings.getString(R.string.pos_settings_mobile_payments)
        run.until("the mobile payments tile") { runCatching { compose.onNodeWithText(tile).assertExists() }.isSuccess }
        compose.onNodeWithText(tile).performScrollTo().performClick()
        val paywall = run.await(SubscribeToStartUsingFeatureActivity::class.java)
        run.step()
        run.screenshot(paywall, "payments-paywall")
    }
}
