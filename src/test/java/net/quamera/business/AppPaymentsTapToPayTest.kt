package net.quamera.business

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.config
import localserver.api.rows
import localserver.api.verifyPaymentsAccount
import net.quamera.business.activities.booksywallet.QuameraWalletActivity
import net.quamera.business.activities.stripe.taptopay.StripeTapToPayDashboardActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A paid, verified business with Tap to Pay turned on opens it from the wallet's quick actions: the
 * dashboard's steps, and the terminal, which starts with the device's location (Google Play services,
 * not on this machine), can't start, so the app says so.
 */
class AppPaymentsTapToPayTest : AppStart() {

    @Test
    fun theTapToPayDashboardShowsTheTerminalCannotStart() {
        run.startServer()
        run.server.config().addProperty("quamera_wallet_enabled", true)
        run.server.setBusinessStatus(1, "P")
        run.server.verifyPaymentsAccount(1)
        run.server.rows("pos").first().addProperty("tap_to_pay_enabled", true)
        // The owner allowed the app the location earlier.
        shadowOf(run.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val main = run.openProfile(compose)
        val tile = main.getString(R.string.quamera_wallet)
        run.until("the wallet tile") { compose.showsText(tile) }
        compose.onNodeWithText(tile).performClick()
        run.await(QuameraWalletActivity::class.java)
        run.until("the Tap to Pay button") { compose.showsText("Tap to Pay") }
        // The quick action's round button above its label.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("balance_and_fast_action_buttons_fast_action_buttons"))).onFirst().performClick()

        val dashboard = run.await(StripeTapToPayDashboardActivity::class.java)
        run.until("the app's message") { compose.showsText(dashboard.getString(R.string.tap_to_pay_terminal_not_ready)) }
        run.until("the location step") { compose.showsText(dashboard.getString(R.string.tap_to_pay_step_location)) }
        run.screenshot(dashboard, "tap-to-pay-dashboard")
    }
}
