/*
 * Provides upcoming-booking fixtures and their expected formatted texts for staffer
 * appointment-reassignment tests. It also offers a resolver extension that stubs the
 * appointment-details request. The named bookings are copies of one default that differ in id,
 * appointment id, day, or a nulled service price or variant name.
 */
package net.quamera.business.mvvm.base.mocks.staffers

import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest
import net.quamera.business.lib.connection.response.business.AppointmentResponse
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.AppointmentType
import net.quamera.business.lib.data.business.appointment.UpcomingBooking
import net.quamera.business.lib.data.business.appointment.UpcomingBookingService
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object StafferAppointmentsReassignmentMocked {
    const val UPCOMING_BOOKING_APPOINTMENT_ID = 10
    const val UPCOMING_BOOKING_BOOKED_FROM_FORMATTED = "12:00\u202FAM"
    /**
     * Expected text for a duration of 90: one full hour plus the 30 minutes left over.
     */
    const val UPCOMING_BOOKING_DURATION_FORMATTED = "1h 30min"
    const val UPCOMING_BOOKING_SERVICE_COLOR = -0xAB6A79

    private val upcomingBookingService = UpcomingBookingService(
        name = "Service Name",
        variantName = "Service Variant Name",
        color = UPCOMING_BOOKING_SERVICE_COLOR,
        price = "100.00 zł",
    )

    val upcomingBookingDefault = UpcomingBooking(
        id = 1,
        appointmentId = UPCOMING_BOOKING_APPOINTMENT_ID,
        bookedFrom = "2025-01-01T00:00",
        duration = 90,
        service = upcomingBookingService,
    )
    val upcomingBookingWithoutServicePrice = upcomingBookingDefault.copy(
        id = 2,
        appointmentId = 20,
        service = upcomingBookingService.copy(price = null),
    )
    /**
     * This booking falls one day after the other two, so stafferUpcomingBookings spans two
     * distinct days.
     */
    val upcomingBookingWithoutServiceVariantName = upcomingBookingDefault.copy(
        id = 3,
        appointmentId = 30,
        bookedFrom = "2025-01-02T00:00",
        service = upcomingBookingService.copy(variantName = null),
    )
    val upcomingBookingAppointmentDetails = AppointmentDetails()

    const val PAGINATED_DAY_HEADERS_COUNT = 1

    /**
     * All fifty entries are equal default bookings, so grouping them by day gives the single
     * header counted by PAGINATED_DAY_HEADERS_COUNT.
     */
    val stafferUpcomingBookingsToPaginate = buildList {
        repeat(50) {
            add(UpcomingBooking())
        }
    }
    /**
     * This page count is a stated expectation for the fifty items and is not derived from the
     * list.
     */
    const val TOTAL_PAGINATED_PAGES_COUNT = 3

    const val INITIAL_ITEMS_COUNT = 5

    val stafferUpcomingBookings = listOf(
        upcomingBookingDefault, upcomingBookingWithoutServicePrice, upcomingBookingWithoutServiceVariantName,
    )

    /**
     * Registers the stub and returns the same resolver through apply, so mocks can be chained.
     */
    fun MockRequestsResolver.mockAppointmentDetails(): MockRequestsResolver = apply {
        mockRequest(
            object : GetAppointmentsDetailsRequest {
                // Throws, so a test that takes the legacy lookup fails instead of receiving data.
                override fun getLegacy(
                    businessId: Int,
                    appointmentType: AppointmentType,
                    appointmentId: Int,
                ): Nothing = throw ShouldNotBeCalledException()
                // Ignores both arguments and always answers with
                // upcomingBookingAppointmentDetails.
                override fun get(
                    businessId: Int,
                    appointmentUid: Int,
                ) = SimpleCall(
                    response = AppointmentResponse(
                        appointmentDetails = upcomingBookingAppointmentDetails,
                    ),
                )
            }
        )
    }
}
