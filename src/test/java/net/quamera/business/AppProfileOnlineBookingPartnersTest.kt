/*
 * Covers two online booking partners. Google booking is connected from its screen, and the
 * server's first integration row must turn active. Back on the online booking screen, the Active
 * label, absent at the start, must then appear. Facebook's connect reaches a sign-in the test
 * cannot complete, so the test waits for the app's toast, and the second integration row must stay
 * disabled.
 */
package net.quamera.business

import localserver.api.row
import net.quamera.business.activities.onlinebooking.OnlineBookingFacebookActivity
import net.quamera.business.activities.onlinebooking.OnlineBookingGoogleActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Online booking's partners: booking through Google turned on (kept by the business, its box then
 * active); Facebook's page connection reaches Facebook's sign-in, which can't be had here, and the
 * app says so.
 */
class AppProfileOnlineBookingPartnersTest : AppStart() {

    @Test
    fun googleTurnedOnAndFacebookOutOfReach() {
        run.startServer()
        val booking = run.openOnlineBooking(compose)
        val active = run.app.getString(R.string.active)
        // No box shows Active before Google is connected, so the label appearing later must come
        // from this connection.
        assertEquals(false, compose.showsText(active))
        run.tapCard(compose, "Online booking Google")
        val google = run.await(OnlineBookingGoogleActivity::class.java)
        run.tapCard(compose, "Online booking Google connect")
        run.until("the Google booking on") { compose.showsText("Online booking Google disconnect") }
        assertEquals("active", run.server.row("online_booking_integrations", 1)!!["status"].asString)
        google.onBackPressedDispatcher.onBackPressed()
        run.until("the Google box active") { google.isDestroyed && compose.showsText(active) }
        run.screenshot(booking, "online-booking-google-active")

        run.tapCard(compose, "Facebook")
        val facebook = run.await(OnlineBookingFacebookActivity::class.java)
        run.tapCard(compose, "Online booking Facebook connect")
        run.until("the app's message") { run.toastText() == "Facebook can't be reached from this server" }
        run.screenshot(facebook, "online-booking-facebook")
        assertEquals("disabled", run.server.row("online_booking_integrations", 2)!!["status"].asString)
    }
}
