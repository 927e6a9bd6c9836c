package net.quamera.business

import android.view.View
import java.text.SimpleDateFormat
import java.util.Locale
import localserver.api.rows
import net.quamera.business.activities.dialogs.AppointmentCancelOrUpdateDialogActivity
import net.quamera.business.calendar.data.calendarevents.CalendarEvent
import net.quamera.business.calendar.view.CalendarView
import net.quamera.business.lib.data.business.appointment.Booking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A booking held and dragged a quarter of an hour later on the calendar; with the app's confirm it moves there and in
 * the store, its length kept (the calendar reads an end on the full hour as :55, so the drop ends between hours).
 */
class AppCalendarDragBookingTest : AppStart() {

    private fun anna(main: MainActivity) = run.calendarEvent(main) { (it as? Booking)?.customer?.name == "Anna Nowak" }

    private fun start(view: View) = SimpleDateFormat("HH:mm", Locale.US).format((view.getTag(R.id.tag_event) as CalendarEvent).startDate)

    private fun storedTimes() = run.server.rows("appointments").first { it.getAsJsonObject("customer").get("name").asString == "Anna Nowak" }
        .getAsJsonArray("subbookings")[0].asJsonObject.let { it.get("booked_from").asString.substringAfter('T') to it.get("booked_till").asString.substringAfter('T') }

    private fun lifted(main: MainActivity) = run.views(main.window.decorView).firstOrNull { it.javaClass.simpleName == "ResizableView" && it.isShown }

    /** Held until the booking lifts, dragged down a quarter of an hour, held still and let go; a tap on it puts it down there. */
    private fun drag(main: MainActivity) {
        // The calendar opens at the time of day: the user swipes to her booking first.
        run.swipeIntoUpperHalf(main) { anna(main) }
        val booking = anna(main)
        val calendar = generateSequence(booking.parent as View) { it.parent as? View }.filterIsInstance<CalendarView>().first()
        val quarter = calendar.dateToMargin(10, 15) - calendar.dateToMargin(10, 0)
        val (x, y) = pointIn(booking)
        with(run) { stroke(main, listOf(x to y) + (0..4).map { x to y + quarter * it / 4f }, holdMs = 1500, stillMs = 300) }
        lifted(main)?.let { with(run) { touch(main, it) } }
    }

    @Test
    fun aBookingIsDraggedAQuarterLater() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.until("Anna's booking at 10:00") { "Anna Nowak" in run.calendarCustomers(main) && start(anna(main)) == "10:00" }
        drag(main)
        // A drag or a touch that the calendar doesn't take (now and then under load) is done once more, as a user would.
        val confirm = run.awaitOrRepeated(AppointmentCancelOrUpdateDialogActivity::class.java) {
            val held = lifted(main)
            if (held != null) with(run) { touch(main, held) } else if (start(anna(main)) == "10:00") drag(main)
        }
        run.screenshot(confirm, "calendar-drag-confirm")
        run.tap(confirm, R.id.confirm)

        run.until("the booking moved in the store") { storedTimes().first == "10:15" }
        assertEquals("10:45", storedTimes().second)
        run.until("the booking at 10:15 on the calendar") { runCatching { start(anna(main)) }.getOrNull() == "10:15" }
        run.screenshot(main, "calendar-dragged")
    }
}
