package net.quamera.business

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import localserver.api.config
import localserver.api.row
import localserver.api.rows
import localserver.api.verifyPaymentsAccount
import net.quamera.business.activities.stripe.bcr.StripeDashboardActivity
import net.quamera.business.activities.stripe.bcr.StripeLocationDialogActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A business that has taken its first payment with a card reader opens the card reader from the
 * payments hub: its registered readers, as the stand-in lists them from its store, then the
 * terminal's start asks for the device's location (Google Play services aren't on this machine).
 */
class AppPaymentsCardReadersListTest : AppStart() {

    @Test
    fun theDashboardListsTheRegisteredReaders() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        run.server.verifyPaymentsAccount(1)
        // The provider's record of the business's first payment taken with a reader.
        run.server.row("businesses", 1)!!.getAsJsonObject("stripe_account").addProperty("bcr_onboarding_status", "FIRST_SUCCEEDED_TRANSACTION")
        run.server.config().addProperty("pos__stripe_terminal", true)
        run.server.rows("pos").first().addProperty("stripe_terminal_enabled", true)
        shadowOf(run.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        run.openPaymentsTile(compose, R.string.stripe_card_reader)

        val dashboard = run.await(StripeDashboardActivity::class.java)
        run.until("the registered readers") { run.texts(dashboard, "Front desk").isNotEmpty() && run.texts(dashboard, "Chair two").isNotEmpty() }
        run.screenshot(dashboard, "card-readers-list")
        run.await(StripeLocationDialogActivity::class.java)
    }
}
