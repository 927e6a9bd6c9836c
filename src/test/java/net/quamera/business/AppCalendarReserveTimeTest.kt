package net.quamera.business

import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.ReserveTimeActivity
import net.quamera.business.activities.SelectResourceActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.lib.data.business.Reservation
import org.junit.Test

/** Time reserved from the calendar's add button for a staffer, then opened from the calendar, its reason changed, and deleted. */
class AppCalendarReserveTimeTest : AppStart() {

    private fun reservation(main: MainActivity, reason: String?) =
        runCatching { run.calendarEvent(main) { it is Reservation && it.reason.orEmpty() == reason.orEmpty() } }.getOrNull()

    /** Taps the reservation on the calendar and waits for its details on the form. */
    private fun open(main: MainActivity, reason: String?): ReserveTimeActivity {
        run.tap(reservation(main, reason)!!)
        val reserve = run.await(ReserveTimeActivity::class.java)
        run.until("the reservation's details") { reserve.findViewById<View>(R.id.delete).isShown }
        return reserve
    }

    @Test
    fun reservedTimeIsMadeChangedAndDeleted() {
        run.startServer()
        val main = run.logInToMain(compose)
        // The next open day, when Olivia has nothing booked: the form's time (now) is free for her at any hour.
        with(run) { selectDay(main, daysToNextOpenDay()) }
        run.tapOption(main.findViewById(R.id.add), main.findViewById(R.id.addTimeReservation))
        val reserve = run.await(ReserveTimeActivity::class.java)
        run.step()
        run.tapText(reserve, "Staff member")
        val staff = run.await(SelectResourceActivity::class.java)
        run.step()
        run.tapText(staff, "Olivia Owner")
        run.until("the staffer on the form") { run.texts(reserve, "Olivia Owner").isNotEmpty() }
        run.screenshot(reserve, "reserve-new")
        run.tap(reserve, R.id.save)
        run.until("the reservation on the calendar") { reservation(main, null) != null }

        val edit = open(main, null)
        edit.findViewById<View>(R.id.reason).findViewById<EditText>(R.id.editText).setText("Dentist")
        run.tap(edit, R.id.save)
        run.until("the new reason on the calendar") { reservation(main, "Dentist") != null }
        run.screenshot(main, "reserve-on-calendar")

        val delete = open(main, "Dentist")
        run.tap(delete, R.id.delete)
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        run.until("the reservation off the calendar") { reservation(main, "Dentist") == null && reservation(main, null) == null }
    }
}
