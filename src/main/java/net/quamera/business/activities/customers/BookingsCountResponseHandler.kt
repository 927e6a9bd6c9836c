/*
 * Stores the count from a bookings response on the activity, as the upcoming or the past counter
 * depending on the booking state, then passes both counters to the appointments view. Each handler
 * updates only the counter for its own state, so the other counter keeps whatever value an earlier
 * response stored. Any tab switch happens only after the counts are assigned.
 */
package net.quamera.business.activities.customers

import net.quamera.business.lib.connection.response.business.customers.CustomerBookingsResponse
import net.quamera.business.lib.data.business.customers.CustomerBookingState

internal class BookingsCountResponseHandler(
    private val state: CustomerBookingState,
    private val activity: CustomerDetailsActivity,
    private val refreshMode: CustomerDetailsActivity.RequestCustomerBookingsMode
) : (CustomerBookingsResponse) -> Unit {
    override fun invoke(response: CustomerBookingsResponse) {
        var showUpcomingTab = false
        when (state) {
            CustomerBookingState.ACTIVE -> {
                activity.upcomingBookingsCount = response.count
                // Switches to the upcoming tab only when this refresh mode was requested and the
                // new upcoming count is not zero; a count of 0 leaves the current tab as it is.
                if (refreshMode ==
                    CustomerDetailsActivity.RequestCustomerBookingsMode.UPDATE_APPOINTMENTS_COUNT_CHANGE_TAB_IF_NEEDED &&
                    activity.upcomingBookingsCount != 0
                ) {
                    showUpcomingTab = true
                }
            }
            CustomerBookingState.INACTIVE -> {
                activity.pastBookingsCount = response.count
            }
        }

        activity.customerAppointmentsView.assignBookingsCount(
            activity.pastBookingsCount,
            activity.upcomingBookingsCount
        )
        if (showUpcomingTab) {
            activity.customerAppointmentsView.showUpcomingBookings()
        }
    }
}
