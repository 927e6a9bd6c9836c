package net.quamera.business

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import localserver.api.config
import localserver.api.rows
import localserver.api.verifyPaymentsAccount
import net.quamera.business.activities.payments.PaymentFeatureStatusActivity
import net.quamera.business.activities.stripe.taptopay.StripeTapToPayDashboardActivity
import net.quamera.business.utils.featuremanagement.FeatureFlags
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A paid, verified business where Tap to Pay is offered (behind a remote flag that Eppo's service,
 * outside, would turn on) opens the payments hub's Tap to Pay tile: its fees are accepted and kept,
 * then its dashboard opens, where the terminal, which starts with the device's location (Google Play
 * services, not on this machine), can't start, so the app says so.
 */
class AppPaymentsTapToPayTileTest : AppStart() {

    @Test
    fun theHubsTapToPayTileAcceptsItsFeesAndOpensTheDashboard() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        run.server.verifyPaymentsAccount(1)
        run.server.config().addProperty("pos__tap_to_pay", true)
        run.server.rows("pos").first().addProperty("tap_to_pay_enabled", true)
        // The owner allowed the app the location earlier.
        shadowOf(run.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        run.serveFlag(FeatureFlags.FEATURE_TAP_TO_PAY, "BOOLEAN", "true")
        val hub = run.openPaymentsTile(compose, R.string.payments_and_checkout_tap_to_pay_on_android)

        val start = hub.getString(R.string.get_started)
        val status = run.untilShownOrReopened("the fees and the get started button", run.await(PaymentFeatureStatusActivity::class.java), {
            compose.onNodeWithText(hub.getString(R.string.payments_and_checkout_tap_to_pay_on_android)).performScrollTo().performClick()
            run.await(PaymentFeatureStatusActivity::class.java)
        }) { compose.showsText(start) && compose.onAllNodes(hasText("2.5%", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        run.screenshot(status, "tap-to-pay-fees")
        compose.onNodeWithText(start).performScrollTo().performClick()

        val dashboard = run.await(StripeTapToPayDashboardActivity::class.java)
        run.until("the app's message") { compose.showsText(dashboard.getString(R.string.tap_to_pay_terminal_not_ready)) }
        run.screenshot(dashboard, "tap-to-pay-tile-dashboard")
        val fees = run.server.rows("businesses").first()["account_holder_settings"].asJsonObject["settings"].asJsonObject["stripe"].asJsonObject
        assertTrue(fees["tap_to_pay_fees_accepted"].asBoolean)
    }
}
