/*
 * Drives the calendar's filter from the header against a started server: both customers' bookings
 * must first appear, then the filter screen picks one staffer and applies, and only that staffer's
 * customer stays. Choosing the default afterwards brings both back. The helper shown answers
 * whether a Booking for a given customer name is on the calendar.
 */
package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.calendar.CalendarFilterActivity
import net.quamera.business.lib.data.business.appointment.Booking
import org.junit.Test

/** The calendar's filter, from its header: only the staffer picked is shown, then all again. */
class AppCalendarFilterTest : AppStart() {

    /**
     * An exception from run.calendarEvent counts as not shown, and events that are not a Booking
     * never match.
     */
    private fun shown(main: MainActivity, name: String) =
        runCatching { run.calendarEvent(main) { (it as? Booking)?.customer?.name == name } }.isSuccess

    @Test
    fun theCalendarShowsOnlyTheStafferPicked() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.until("both staffers' bookings") { shown(main, "Anna Nowak") && shown(main, "Jan Kowalski") }

        compose.onNodeWithTag("calendar_header_filter").performClick()
        val filter = run.await(CalendarFilterActivity::class.java)
        // This tap and the next one must leave only Sam selected, as the check after Apply
        // requires.
        compose.onNodeWithTag(CalendarFilterActivity.EspressoTestTags.SELECT_ALL_LISTING).performClick()
        compose.onNodeWithText("Sam Stylist").performClick()
        run.screenshot(filter, "calendar-filter")
        compose.onNodeWithTag(CalendarFilterActivity.EspressoTestTags.APPLY).performClick()
        run.until("only Sam's bookings") { shown(main, "Jan Kowalski") && !shown(main, "Anna Nowak") }
        run.screenshot(main, "calendar-filtered")

        compose.onNodeWithTag("calendar_header_filter").performClick()
        run.await(CalendarFilterActivity::class.java)
        compose.onNodeWithTag(CalendarFilterActivity.EspressoTestTags.DEFAULT).performClick()
        run.until("both staffers' bookings again") { shown(main, "Anna Nowak") && shown(main, "Jan Kowalski") }
    }
}
