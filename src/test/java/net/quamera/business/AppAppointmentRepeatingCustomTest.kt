package net.quamera.business

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import localserver.api.rows
import net.quamera.business.activities.PickerActivity
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.activities.appointment.AppointmentRepeatingSettingsActivity
import net.quamera.business.lib.data.business.RepeatingInterval
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.views.ValuePickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** A booking made to repeat on dates picked on a calendar; its series' calendar preview, opened from the booking, turns to the next month. */
class AppAppointmentRepeatingCustomTest : AppStart() {

    private val next = Calendar.getInstance().apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 15) }

    /** The shown cell of the next month's 15th on a repeating screen's calendar, once that month is turned to. */
    private fun next15th(screen: Activity) = run.views(screen.window.decorView).firstOrNull { view ->
        (view.tag as? Calendar)?.let { it.get(Calendar.YEAR) == next.get(Calendar.YEAR) && it.get(Calendar.DAY_OF_YEAR) == next.get(Calendar.DAY_OF_YEAR) } == true && view.isShown && view.width > 0
    }

    @Test
    fun aCustomSeriesPreviewTurnsToTheNextMonth() {
        run.startServer()
        val main = run.logInToMain(compose)
        val (edit, settings) = run.repeatNewHaircut(compose, main)

        // Repeat: Custom opens the calendar preview; the user turns to the next month and taps its 15th.
        run.tap(settings, R.id.interval)
        val picker = run.await(PickerActivity::class.java)
        val wheel = run.find(picker, ValuePickerView::class.java)
        wheel.select(wheel.pickableValues.indexOfFirst { it.value == RepeatingInterval.CUSTOM }, false)
        run.tap(picker, R.id.save)
        run.until("the custom dates") { run.shows(settings, "Custom") }
        run.tap(settings, R.id.scheduleMonthNext)
        run.until("the next month's days") { next15th(settings) != null }
        run.pause()
        run.touch(settings, next15th(settings)!!)
        run.tap(settings, R.id.save)
        run.tapView(edit, R.id.save)
        run.until("the booking on the calendar") { "Peter Brown" in run.calendarCustomers(main) }
        assertEquals("C", run.server.rows("repeatings").single().get("repeat").asString)

        // From the booking: its series (read only) shows the next month in the calendar preview.
        run.tap(run.calendarEvent(main) { (it as? Booking)?.customer?.name == "Peter Brown" })
        val details = run.await(AppointmentDetailsActivity::class.java)
        run.tapText(details, "Booking recurring appointment")
        val series = run.await(AppointmentRepeatingSettingsActivity::class.java)
        run.until("the series' dates") { run.find(series, RecyclerView::class.java).childCount >= 2 }
        run.tapText(series, "Booking calendar preview")
        run.tap(series, R.id.scheduleMonthNext)
        run.until("the next month's name") { run.shows(series, SimpleDateFormat("LLLL yyyy").format(next.time)) }
        assertFalse(series.isFinishing)
    }
}
