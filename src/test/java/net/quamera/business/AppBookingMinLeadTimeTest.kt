package net.quamera.business

import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.AdvancedOptionsActivity
import net.quamera.business.activities.SelectorActivity
import net.quamera.business.activities.bookingsettings.BookingSettingsActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Advanced options -> booking -> the earliest booking before its start: 1 hour picked; with no
 * last-minute promotion the app warns (heads-up) and the owner keeps the pick, saved by the business
 * and shown when the booking settings are opened again.
 */
class AppBookingMinLeadTimeTest : AppStart() {

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun openBookingSettings(options: AdvancedOptionsActivity): BookingSettingsActivity {
        run.tapView(options, R.id.bookingSettings)
        // Rules that never show (the screen's state set as it is first drawn): the user opens the screen again.
        return run.untilShownOrReopened("the booking rules loaded", run.await(BookingSettingsActivity::class.java), {
            run.tapView(options, R.id.bookingSettings)
            run.await(BookingSettingsActivity::class.java)
        }) { shown("before time start:") }
    }

    @Test
    fun minLeadTimeIsKept() {
        run.startServer()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        run.tap(settings.findViewById<View>(R.id.advancedOptions)!!)
        val options = run.await(AdvancedOptionsActivity::class.java)
        val booking = openBookingSettings(options)
        assertEquals(false, shown("before time start: 1 hour"))

        run.pause()
        compose.onNodeWithText("Booking lead time and cancellation min lead").performClick()
        run.await(SelectorActivity::class.java)
        run.until("the intervals offered") { shown("before time start: 1 hour") }
        compose.onNodeWithText("Booking lead time and cancellation before time start: 1 hour").performClick()
        run.pause()
        compose.onNodeWithText("Save").performClick()
        run.await(ConfirmDialogActivity::class.java)
        run.until("the heads-up") { shown("Heads up") }
        run.tapCard(compose, run.app.getString(R.string.cancel))
        run.until("the earliest booking saved") { run.toastText() == "Saved" }
        assertEquals(1, run.server.row("businesses", 1)!!["booking_min_lead_time"].asJsonObject["hours"].asInt)

        booking.onBackPressedDispatcher.onBackPressed()
        run.until("the booking settings closed") { booking.isDestroyed }
        val reopened = openBookingSettings(options)
        run.until("the earliest booking shown") { shown("before time start: 1 hour") }
        run.screenshot(reopened, "booking-min-lead-time")
    }
}
