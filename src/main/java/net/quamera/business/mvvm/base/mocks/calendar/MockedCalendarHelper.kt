/*
 * Builds fixed sample calendar data: a day summary for one date and a booking whose details are
 * switched on or off by an InitialData instance. The date, time and label constants are shared, so
 * formatted strings such as DATE_FORMATTED and HOURS_FORMATTED line up with the dates built here.
 * The object initializes once, so every caller gets the same Calendar and Date instances.
 */
package net.quamera.business.mvvm.base.mocks.calendar

import java.util.Calendar
import java.util.Date
import net.quamera.business.calendar.data.DaySummary
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.appointment.BookingCustomer
import net.quamera.business.lib.data.business.appointment.BookingService
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.calendar.CalendarAgenda
import net.quamera.business.lib.data.resources.Resource
import net.quamera.common.base.utils.DateFormatUtils

object MockedCalendarHelper {

    const val APPOINTMENT_UID = 1
    const val TOTAL_AMOUNT = "\$240.00"
    const val APPOINTMENTS_COUNT = 1
    const val NEW_CUSTOMERS_COUNT = 2

    const val DAY_OFF = "DAY_OFF"

    const val DATE_FORMATTED = "Feb 1, 2000 • Tue"
    const val HOURS_FORMATTED = "1:00\u202FAM - 2:00\u202FAM"
    const val CUSTOMER_NAME = "customer name"
    const val SERVICE_NAME = "service name"
    const val SERVICE_COLOR = -11233913
    const val STAFFER_NAME = "staffer name"
    const val RESOURCE_NAME = "resource name"

    private const val STAFFER_ID = 10
    private const val RESOURCE_ID = 100

    private const val START_HOUR = "01:00"
    private const val END_HOUR = "02:00"

    /**
     * Calendar months are zero-based, so month 1 is February: 1 Feb 2020, 01:00. set leaves
     * seconds and milliseconds at their values from the moment of creation.
     */
    private val startDate = Calendar.getInstance().also { it.set(2020, 1, 1, 1, 0) }.time
    private val endDate = Calendar.getInstance().also { it.set(2020, 1, 1, 2, 0) }.time

    const val AVATAR_IMAGE_URL = "avatar image url"

    /**
     * Only year, month and day are set (1 Feb 2000, matching DATE_FORMATTED), so the time of day
     * comes from when the object was first loaded.
     */
    private val calendar = Calendar.getInstance().also { it.set(2000, 1, 1) }

    fun createDaySummary(dayOff: Boolean): DaySummary {
        return DaySummary(
            calendar.time,
            CalendarAgenda(
                TOTAL_AMOUNT,
                APPOINTMENTS_COUNT,
                NEW_CUSTOMERS_COUNT
            ),
            mutableListOf<List<String>>().apply {
                // A day off gives an empty hours list, while a working day gives one pair:
                // ["01:00", "02:00"].
                if (!dayOff) {
                    add(listOf(START_HOUR, END_HOUR))
                }
            }
        )
    }

    /**
     * The second staffer is built only from Resource defaults.
     */
    val staffers = listOf(
        Resource(
            id = STAFFER_ID,
            name = STAFFER_NAME,
        ),
        Resource(),
    )

    val resources = listOf(
        Resource(
            id = RESOURCE_ID,
            name = RESOURCE_NAME,
        ),
    )

    fun createBooking(initialData: InitialData): Booking {
        return Booking(
            bookedFrom = DateFormatUtils.formatAsString(startDate),
            bookedTill = DateFormatUtils.formatAsString(endDate),
            service = BookingService(
                name = SERVICE_NAME,
                color = SERVICE_COLOR,
            ),
            resources = mutableListOf<Resource>().apply {
                // Staffers are always added, so a booking has 3 resources, or 2 when noResource is
                // set.
                addAll(staffers)
                if (!initialData.noResource) {
                    addAll(resources)
                }
            },
            status = initialData.bookingStatus,
            customer = BookingCustomer(
                name = if (!initialData.walkInCustomer) CUSTOMER_NAME else "",
                photoUrl = if (!initialData.noCustomerImage && !initialData.walkInCustomer) AVATAR_IMAGE_URL else ""
            ),
            hasNote = initialData.hasNote,
            paid = initialData.isPaid,
            hasAddons = initialData.hasAddons,
            isQuameraGiftCardAppointment = initialData.hasQuameraGiftCard,
        )
    }

    data class InitialData(
        val separatorVisible: Boolean = false,
        val hasAddons: Boolean = false,
        val is24HourFormat: Boolean = false,
        val walkInCustomer: Boolean = false,
        val stafferCount: Int = 0,
        val noResource: Boolean = false,
        val noCustomerImage: Boolean = false,
        val isPaid: Boolean = false,
        val hasQuameraGiftCard: Boolean = false,
        val hasNote: Boolean = false,
        val bookingStatus: BookingStatus = BookingStatus.ACCEPTED
    )
}
