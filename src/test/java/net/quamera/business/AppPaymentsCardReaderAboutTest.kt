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
import net.quamera.business.activities.stripe.bcr.StripeAboutActivity
import net.quamera.business.activities.stripe.bcr.StripeDashboardActivity
import net.quamera.business.activities.stripe.bcr.StripeLocationDialogActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A paid, verified business that hasn't taken card readers yet opens the card reader from the
 * payments hub: the readers on sale with their prices and the fees, the fees accepted and kept, then
 * the dashboard with its order step. The reader's terminal starts first, with the device's location
 * (Google Play services, not on this machine): the app asks for it once, and without it closes the
 * dashboard, so the ordering page behind the order step isn't reached.
 */
class AppPaymentsCardReaderAboutTest : AppStart() {

    @Test
    fun theCardReadersOnSaleAndTheirFeesAccepted() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        run.server.verifyPaymentsAccount(1)
        val fees = run.server.rows("businesses").first()["account_holder_settings"].asJsonObject["settings"].asJsonObject["stripe"].asJsonObject
        fees.addProperty("bcr_fees_accepted", false)
        run.server.config().addProperty("pos__stripe_terminal", true)
        run.server.rows("pos").first().addProperty("stripe_terminal_enabled", true)
        // The owner allowed the app the location earlier.
        shadowOf(run.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val hub = run.openPaymentsTile(compose, R.string.stripe_card_reader)

        val start = hub.getString(R.string.get_started)
        val about = run.untilShownOrReopened("the readers' prices and the fees", run.await(StripeAboutActivity::class.java), {
            compose.onNodeWithText(hub.getString(R.string.stripe_card_reader)).performScrollTo().performClick()
            run.await(StripeAboutActivity::class.java)
        }) { about ->
            check(!about.isDestroyed) { "The about screen closed: one of its requests failed" }
            compose.showsText(start) && listOf("199,00", "299,00", "1.9%").all { compose.onAllNodes(hasText(it, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        }
        run.screenshot(about, "card-reader-about")
        compose.onNodeWithText(start).performScrollTo().performClick()

        val dashboard = run.await(StripeDashboardActivity::class.java)
        assertTrue(fees["bcr_fees_accepted"].asBoolean)
        run.until("the order step") { run.texts(dashboard, dashboard.getString(R.string.stripe_order)).isNotEmpty() }
        run.screenshot(dashboard, "card-reader-order-step")
        // The reader's terminal starts first, with the device's location: the app asks for it once,
        // and without it the dashboard closes.
        val location = run.await(StripeLocationDialogActivity::class.java)
        run.tap(location, R.id.back)
        run.until("the dashboard closed") { dashboard.isFinishing || dashboard.isDestroyed }
    }
}
