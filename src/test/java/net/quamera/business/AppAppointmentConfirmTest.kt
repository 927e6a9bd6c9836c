/*
 * Confirms Maria Lis's unconfirmed request on tomorrow's calendar. The test waits for today's
 * bookings, then swipes one day ahead and polls until the request is drawn. It opens the details,
 * presses confirm and waits for the button to hide. Going back, it polls until the same customer's
 * booking shows with ACCEPTED status.
 */
package net.quamera.business

import android.view.View
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.appointment.BookingStatus
import org.junit.Test

/** A customer's booking request, opened from tomorrow's calendar (the day view swiped to the next day), is confirmed on its details and shows confirmed on the calendar. */
class AppAppointmentConfirmTest : AppStart() {

    /**
     * runCatching turns any exception from calendarEvent into null, so the lookup can be polled
     * until the wanted booking and status appear.
     */
    private fun request(main: MainActivity, status: BookingStatus) =
        runCatching { run.calendarEvent(main) { it is Booking && it.customer?.name == "Maria Lis" && it.status == status } }.getOrNull()

    @Test
    fun aRequestIsConfirmed() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.until("today's bookings") { "Anna Nowak" in run.calendarCustomers(main) }
        // selectDay is an extension declared in run's scope, hence with(run); 1 means one day
        // after today.
        with(run) { selectDay(main, 1) }
        run.until("tomorrow's request") { request(main, BookingStatus.UNCONFIRMED) != null }
        run.tap(request(main, BookingStatus.UNCONFIRMED)!!)
        val details = run.await(AppointmentDetailsActivity::class.java)
        run.until("the confirm button") { details.findViewById<View>(R.id.confirm).isShown }
        run.screenshot(details, "appointment-request")

        run.tap(details, R.id.confirm)
        // Once confirmed, the details hide the confirm button; that is the sign the request went
        // through.
        run.until("the request confirmed") { !details.findViewById<View>(R.id.confirm).isShown }
        details.onBackPressedDispatcher.onBackPressed()
        // The calendar has to redraw the booking with the new status before this lookup succeeds.
        run.until("the booking confirmed on the calendar") { request(main, BookingStatus.ACCEPTED) != null }
    }
}
