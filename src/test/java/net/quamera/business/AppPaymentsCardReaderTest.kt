package net.quamera.business

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import localserver.api.config
import localserver.api.rows
import localserver.api.verifyPaymentsAccount
import net.quamera.business.activities.stripe.bcr.StripeDashboardActivity
import net.quamera.business.activities.stripe.bcr.StripeLocationDialogActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A paid, verified business in a country with card readers, its checkout set to use them, opens the
 * card reader from the payments hub: the dashboard's steps, then the reader's terminal starts with the
 * device's location, which needs Google Play services (not on this machine), so the app asks for it.
 */
class AppPaymentsCardReaderTest : AppStart() {

    @Test
    fun theCardReaderDashboardAsksForTheDevicesLocation() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        run.server.verifyPaymentsAccount(1)
        run.server.config().addProperty("pos__stripe_terminal", true)
        run.server.rows("pos").first().addProperty("stripe_terminal_enabled", true)
        // The owner allowed the app the location earlier.
        shadowOf(run.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        run.openPaymentsTile(compose, R.string.stripe_card_reader)

        val dashboard = run.await(StripeDashboardActivity::class.java)
        run.until("the order step") { run.texts(dashboard, dashboard.getString(R.string.stripe_order)).isNotEmpty() }
        run.screenshot(dashboard, "card-reader-dashboard")
        val location = run.await(StripeLocationDialogActivity::class.java)
        run.until("the app's message") { run.texts(location, location.getString(R.string.stripe_location_needed)).isNotEmpty() }
        run.screenshot(location, "card-reader-location")
    }
}
