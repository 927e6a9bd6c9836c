/*
 * Walks from settings through advanced options to booking settings, then flips the screen's first
 * two toggles and checks each change in the server's business row. The toggles are found by their
 * index among the toggleable nodes, so their order matters. The first is automatic confirmation,
 * which must read on before the tap and off after it. The second is gap optimisation, which must
 * read on after its tap.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.AdvancedOptionsActivity
import net.quamera.business.activities.bookingsettings.BookingSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Booking settings: settings -> advanced options -> booking; bookings stop being accepted by themselves and gaps get optimised, each kept by the business. */
class AppBookingSettingsTest : AppStart() {

    @Test
    fun bookingModeAndGapsOptimizationAreSaved() {
        run.startServer()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        run.tap(settings.findViewById<View>(R.id.advancedOptions)!!)
        val options = run.await(AdvancedOptionsActivity::class.java)
        // The colour scheme and calendar import entries must both show something before the
        // booking screen is opened.
        assertTrue(listOf(R.id.calendarColorScheme, R.id.calendarImport).all { run.showsSomething(options.findViewById(it)) })
        run.tap(options.findViewById<View>(R.id.bookingSettings)!!)
        // A switch that never shows its state (set as the screen is first drawn): the user opens the screen again.
        val booking = run.untilShownOrReopened("the automatic confirmation on", run.await(BookingSettingsActivity::class.java), {
            run.tapView(options, R.id.bookingSettings)
            run.await(BookingSettingsActivity::class.java)
        }) { runCatching { compose.onAllNodes(isToggleable())[0].assertIsOn() }.isSuccess }

        compose.onAllNodes(isToggleable())[0].performClick()
        // The store is read only after the switch reads off, so booking_mode is checked once the
        // screen has taken the tap.
        run.until("the automatic confirmation off") { runCatching { compose.onAllNodes(isToggleable())[0].assertIsOff() }.isSuccess }
        assertEquals("S", run.server.row("businesses", 1)!!["booking_mode"].asString)

        run.pause()
        compose.onAllNodes(isToggleable())[1].performClick()
        run.until("the gaps optimised") { runCatching { compose.onAllNodes(isToggleable())[1].assertIsOn() }.isSuccess }
        assertEquals(true, run.server.row("businesses", 1)!!["time_slots_optimization"].asBoolean)
        run.screenshot(booking, "booking-settings")
    }
}
