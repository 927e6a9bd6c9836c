package net.quamera.business

import net.quamera.business.activities.payments.PaymentFeatureStatusActivity
import org.junit.Test

/** A business the test has made paid passes the paywall: the mobile payments tile opens its own status. */
class AppPaidPaymentsTest : AppStart() {

    @Test
    fun aPaidBusinessReachesThePaymentsFeatures() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        run.openPaymentsTile(compose, R.string.pos_settings_mobile_payments)
        val status = run.await(PaymentFeatureStatusActivity::class.java)
        run.step()
        run.screenshot(status, "payments-paid")
    }
}
