package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import net.quamera.business.activities.payments.PaymentFeatureStatusActivity
import net.quamera.business.activities.payments.PaymentsAndCheckoutActivity
import org.junit.Test

/** A business the test has made paid passes the paywall: the mobile payments tile opens its own status. */
class AppPaidPaymentsTest : AppStart() {

    @Test
    fun aPaidBusinessReachesThePaymentsFeatures() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        val settings = run.openSettings(compose, run.logInToMain(compose))
        run.tap(settings.findViewById<android.view.View>(R.id.paymentsAndCheckout))
        run.await(PaymentsAndCheckoutActivity::class.java)
        val tile = settings.getString(R.string.pos_settings_mobile_payments)
        run.until("the mobile payments tile") { runCatching { compose.onNodeWithText(tile).assertExists() }.isSuccess }
        compose.onNodeWithText(tile).performScrollTo().performClick()
        val status = run.await(PaymentFeatureStatusActivity::class.java)
        run.step()
        run.screenshot(status, "payments-paid")
    }
}
