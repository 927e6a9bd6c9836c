package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import localserver.api.config
import localserver.api.row
import localserver.api.verifyPaymentsAccount
import net.quamera.business.activities.payments.PaymentsAndCheckoutActivity
import net.quamera.business.activities.payments.PaymentsRestrictedAccessActivity
import net.quamera.business.activities.payments.RestrictedAccessActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Restricted access, as the server answers it, for a paid business whose payments account is
 * blocked: mobile payments blocked by customer support (the pay-by-app status "H") close the
 * settings' payments hub onto the restricted access screen; once that block is lifted, the hub's
 * card reader tile opens the blocked account's screen.
 */
class AppPaymentsRestrictedAccessTest : AppStart() {

    @Test
    fun blockedPaymentsShowTheRestrictedAccess() {
        run.startServer()
        // A paid business in a country with card readers, its payments account blocked.
        run.server.setBusinessStatus(1, "P")
        run.server.verifyPaymentsAccount(1)
        run.server.row("businesses", 1)!!.getAsJsonObject("stripe_account").addProperty("blocked", true)
        run.server.config().addProperty("pos__stripe_terminal", true)
        val pos = run.server.row("pos", 1)!!
        pos.addProperty("stripe_terminal_enabled", true)
        pos.addProperty("pay_by_app_status", "H")
        val settings = run.openSettings(compose, run.logInToMain(compose))
        run.tap(settings, R.id.paymentsAndCheckout)
        val hub = run.await(PaymentsAndCheckoutActivity::class.java)
        val restricted = run.await(PaymentsRestrictedAccessActivity::class.java)
        run.until("the restricted access") { compose.showsText(restricted.getString(R.string.kyc_restricted_access_dsc_v3)) }
        run.screenshot(restricted, "payments-restricted-access")
        assertTrue(hub.isFinishing)
        compose.onNodeWithText(restricted.getString(R.string.not_now)).performClick()
        run.until("the settings again") { restricted.isDestroyed && hub.isDestroyed }

        pos.remove("pay_by_app_status")
        val tile = settings.getString(R.string.stripe_card_reader)
        run.pause()
        run.openPaymentsHub(settings, "the tile \"$tile\"") { compose.showsText(tile) }
        compose.onNodeWithText(tile).performScrollTo().performClick()
        val blocked = run.await(RestrictedAccessActivity::class.java)
        run.until("the blocked account") { run.texts(blocked, blocked.getString(R.string.stripe_blocked_dsc)).isNotEmpty() }
        run.screenshot(blocked, "restricted-access-card-reader")
    }
}
