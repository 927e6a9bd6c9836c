package net.quamera.business

import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.AdvancedOptionsActivity
import net.quamera.business.activities.SelectorActivity
import net.quamera.business.activities.bookingsettings.BookingSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** Booking lead times: settings -> advanced options -> booking -> the maximum lead row; a month picked and saved, shown in the row and kept by the business. */
class AppBookingLeadTimeTest : AppStart() {

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun maxLeadTimeIsSaved() {
        run.startServer()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        run.tap(settings.findViewById<View>(R.id.advancedOptions)!!)
        val options = run.await(AdvancedOptionsActivity::class.java)
        run.tap(options.findViewById<View>(R.id.bookingSettings)!!)
        // Rules that never show (the screen's state set as it is first drawn): the user opens the screen again.
        val booking = run.untilShownOrReopened("the booking rules loaded", run.await(BookingSettingsActivity::class.java), {
            run.tapView(options, R.id.bookingSettings)
            run.await(BookingSettingsActivity::class.java)
        }) { shown("Booking lead time and cancellation in the future:") }
        assertEquals(false, shown("%1\$s"))

        run.pause()
        compose.onNodeWithText("Booking lead time and cancellation max lead").performClick()
        run.await(SelectorActivity::class.java)
        run.until("the intervals offered") { shown("in the future: 1 month") }
        compose.onNodeWithText("Booking lead time and cancellation in the future: 1 month").performClick()
        run.pause()
        compose.onNodeWithText("Save").performClick()
        run.until("the new maximum lead shown") { shown("in the future: 1 month") && run.toastText() == "Saved" }
        assertEquals(1, run.server.row("businesses", 1)!!["booking_max_lead_time"].asJsonObject["months"].asInt)
        run.screenshot(booking, "booking-lead-time")
    }
}
