/*
 * Builds fixed, mocked appointment data. Every time is made by formatHour, which counts hours from
 * the start hour of the mocked day. A subbooking and a booking of the same index are therefore
 * formatted from the same hour offsets.
 */
package net.quamera.business.mvvm.base.mocks.appointment

import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.BookingService
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfo
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import java.util.Calendar

/**
 * One accepted appointment of a single one-hour service, starting at the mocked calendar's
 * current day at APPOINTMENT_START_HOUR.
 */
object MockedAppointmentHelper {

    /**
     * Also the base of the createBooking ids, so booking index 3 gets id 203.
     */
    const val APPOINTMENT_UID = 200
    const val SERVICE_NAME = "Haircut"
    private const val APPOINTMENT_START_HOUR = 10

    /**
     * The appointment's own bounds are copied from its one subbooking, so passing a custom
     * subbooking moves the whole appointment.
     */
    fun getAppointmentDetails(
        subbookingDetails: SubbookingDetails = createSubbookingDetails(),
        repeatingInfo: AppointmentRepeatingInfo? = null,
    ) = AppointmentDetails(
        bookedFrom = subbookingDetails.bookedFrom,
        bookedTill = subbookingDetails.bookedTill,
        status = BookingStatus.ACCEPTED,
        appointmentUid = APPOINTMENT_UID,
        subbookings = arrayListOf(subbookingDetails),
        repeatingInfo = repeatingInfo,
    )

    /**
     * Index 0 covers hour 10 to hour 11 of the mocked day; index 2 covers the same hours two days
     * later.
     */
    fun createSubbookingDetails(index: Int = 0) = SubbookingDetails(
        bookedFrom = formatHour(index * 24),
        bookedTill = formatHour(index * 24 + 1),
        bookingService = BookingService(name = SERVICE_NAME),
    )

    /**
     * The booking of the index-th day after the mocked day, for lists of repeating bookings.
     */
    fun createBooking(index: Int) = Booking(
        id = APPOINTMENT_UID + index,
        bookedFrom = formatHour(index * 24),
        bookedTill = formatHour(index * 24 + 1),
        status = BookingStatus.ACCEPTED,
    )

    private fun formatHour(hoursAfterStart: Int): String? = DateFormatUtils.formatAsString(
        MockLocalizationHelperResolver().getCalendarInstance().apply {
            set(Calendar.HOUR_OF_DAY, APPOINTMENT_START_HOUR)
            // Calendar.add carries whole days, so 25 hours after the start hour lands at hour 11
            // the next day.
            add(Calendar.HOUR_OF_DAY, hoursAfterStart)
        },
        DateFormatUtils.FORMAT_WITH_SECONDS,
    )
}
