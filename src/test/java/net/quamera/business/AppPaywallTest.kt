package net.quamera.business

import net.quamera.business.activities.payments.SubscribeToStartUsingFeatureActivity
import org.junit.Test

/** A business on trial opens mobile payments from the settings' payments hub and meets the paywall. */
class AppPaywallTest : AppStart() {

    @Test
    fun aTrialBusinessMeetsThePaywallInFrontOfPayments() {
        run.startServer()
        run.openPaymentsTile(compose, R.string.pos_settings_mobile_payments)
        val paywall = run.await(SubscribeToStartUsingFeatureActivity::class.java)
        run.step()
        run.screenshot(paywall, "payments-paywall")
    }
}
