package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import localserver.api.rows
import net.quamera.business.activities.dialogs.AppointmentCancelOrUpdateDialogActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.calendar.data.calendarevents.CalendarEvent
import net.quamera.business.calendar.view.CalendarView
import net.quamera.business.lib.data.business.Reservation
import net.quamera.business.lib.data.business.appointment.Booking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A booking held and dragged a quarter of an hour later on the calendar; with the app's confirm it moves there and in
 * the store, its length kept (the calendar reads an end on the full hour as :55, so the drop ends between hours).
 * Then Olivia's lunch is dragged a quarter later into Sam's column, onto his booking at 13:00: the app asks about the
 * conflict, and on the user's go-ahead the lunch moves there all the same.
 */
class AppCalendarDragBookingTest : AppStart() {

    private fun anna(main: MainActivity) = run.calendarEvent(main) { (it as? Booking)?.customer?.name == "Anna Nowak" }

    private fun jan(main: MainActivity) = run.calendarEvent(main) { (it as? Booking)?.customer?.name == "Jan Kowalski" }

    /** Olivia's lunch, the day's only reserved time (the move sends no reason, so it is known by its kind). */
    private fun lunch(main: MainActivity) = run.calendarEvent(main) { it is Reservation }

    private fun start(view: View) = SimpleDateFormat("HH:mm", Locale.US).format((view.getTag(R.id.tag_event) as CalendarEvent).startDate)

    private fun storedTimes() = run.server.rows("appointments").first { it.getAsJsonObject("customer").get("name").asString == "Anna Nowak" }
        .getAsJsonArray("subbookings")[0].asJsonObject.let { it.get("booked_from").asString.substringAfter('T') to it.get("booked_till").asString.substringAfter('T') }

    /** The lunch's start and staffers in the store. */
    private fun storedLunch() = run.server.rows("reservations").single()
        .let { it.get("reserved_from").asString.substringAfter('T') to it.getAsJsonArray("resources").map { id -> id.asInt } }

    private fun lifted(main: MainActivity) = run.views(main.window.decorView).firstOrNull { it.javaClass.simpleName == "ResizableView" && it.isShown }

    /**
     * Held until the event lifts, dragged down a quarter of an hour (and over to [toX] if given), held still and let go;
     * a tap on it puts it down there.
     */
    private fun drag(main: MainActivity, event: () -> View = { anna(main) }, swipe: () -> Unit = { run.swipeIntoUpperHalf(main, event) }, toX: (() -> Float)? = null) {
        // The calendar opens at the time of day: the user swipes to the event first.
        swipe()
        val item = event()
        val calendar = generateSequence(item.parent as View) { it.parent as? View }.filterIsInstance<CalendarView>().first()
        val quarter = calendar.dateToMargin(10, 15) - calendar.dateToMargin(10, 0)
        val (x, y) = pointIn(item)
        val dx = (toX?.invoke() ?: x) - x
        with(run) { stroke(main, listOf(x to y) + (0..4).map { x + dx * it / 4f to y + quarter * it / 4f }, holdMs = 1500, stillMs = 300) }
        lifted(main)?.let { with(run) { touch(main, it) } }
    }

    /** Swipes the calendar's hours until the lunch's top stands in the upper part (an hour is taller than half of it). */
    private fun swipeToLunch(main: MainActivity) {
        val scroll = main.findViewById<View>(R.id.agendaScheduleScroll)
        run.until("the lunch's top in the calendar's upper part", 15_000) {
            val by = pointIn(lunch(main), y = 0f).second - pointIn(scroll, y = 0.2f).second
            val from = pointIn(scroll, y = if (by > 0) 0.8f else 0.2f).second
            val x = pointIn(main.findViewById(R.id.hours)).first
            if (abs(by) > scroll.height * 0.1f) with(run) { stroke(main, (0..10).map { x to from - by.coerceIn(-0.6f * scroll.height, 0.6f * scroll.height) * it / 10 }, stillMs = 300) }
            abs(by) <= scroll.height * 0.1f
        }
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

        // Olivia's lunch (12:00-13:00) dragged a quarter later into Sam's column meets his 13:00 booking: the stand-in
        // refuses it (409) until overbooking is allowed, the app asks, and the user's Continue moves it all the same.
        val dragLunch = { drag(main, { lunch(main) }, { swipeToLunch(main) }) { pointIn(jan(main)).first } }
        dragLunch()
        run.awaitOrRepeated(ConfirmDialogActivity::class.java) {
            val held = lifted(main)
            if (held != null) with(run) { touch(main, held) } else if (start(lunch(main)) == "12:00") dragLunch()
        }
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        val conflict = run.await(ConfirmDialogActivity::class.java)
        run.until("the conflict's question") { compose.showsText(conflict.getString(R.string.reserve_time_conflict)) }
        run.screenshot(conflict, "calendar-drag-conflict")
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        run.until("the lunch moved to Sam in the store") { storedLunch() == ("12:15" to listOf(2)) }
        run.until("the lunch at 12:15 in Sam's column") { runCatching { start(lunch(main)) == "12:15" && pointIn(lunch(main), x = 0f).first > pointIn(anna(main), x = 1f).first }.getOrDefault(false) }
        swipeToLunch(main)
        run.screenshot(main, "calendar-dragged-lunch")
    }
}
