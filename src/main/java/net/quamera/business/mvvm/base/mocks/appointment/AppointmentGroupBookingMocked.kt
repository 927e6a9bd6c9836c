/*
 * Stubs the appointment dry run and the repeating-booking lookup used by the group booking screen,
 * and builds the entry data objects that screen starts with. Both stubs write the values they
 * receive into the shared, mutable apiCallMonitor; it stays null until resetApiCallMonitor is
 * called, and while it is null the safe-call writes are skipped, so nothing is recorded. The dry
 * run echoes the requested repeat number back as repeating info with that many booking slots at
 * TOTAL_PRICE. The lookup always returns REPEATING_BOOKING_SIZE group bookings. Slot times come
 * from getMockedBookedFrom and getMockedBookedTill, one pair per index.
 */
package net.quamera.business.mvvm.base.mocks.appointment

import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest
import net.quamera.business.lib.connection.request.business.RepeatingBookingDetailsRequest
import net.quamera.business.lib.connection.response.business.AppointmentResponse
import net.quamera.business.lib.connection.response.business.RepeatingBookingResponse
import net.quamera.business.lib.data.business.RepeatingInterval
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfo
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfoParams
import net.quamera.business.lib.data.business.appointment.RepeatingBooking
import net.quamera.business.lib.data.business.appointment.RepeatingBookingDates
import net.quamera.business.mvvm.appointment.AppointmentGroupBookingViewModel
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

internal object AppointmentGroupBookingMocked {

    /**
     * Starting hour for the slot times: index 0 gives 10:00 to 10:30, and index 3 gives 13:00 to
     * 13:30.
     */
    private const val HOUR = 10

    /**
     * Default repeat count of createGroupBookingRepeatingInfo; the dry run always passes its own
     * count, so it does not use this default.
     */
    const val DEFAULT_SIZE = 2

    const val EDITED_SIZE = 5

    const val EDITED_SIZE_INDEX = 3

    const val REPEATING_BOOKING_ID = 1

    const val REPEATING_BOOKING_SIZE = 4

    const val TOTAL_PRICE = "$98.00"

    const val TOTAL_PRICE_CHANGED = "$147.00"

    /**
     * Global state shared by every stub created here; it persists across tests unless
     * resetApiCallMonitor replaces it.
     */
    var apiCallMonitor: ApiCallMonitor? = null

    fun mockRequests(requestsResolver: MockRequestsResolver) {
        requestsResolver.mockRequest(object : CreateAppointmentRequest {
            override fun post(businessId: Int, appointmentParams: AppointmentParams) =
                throw ShouldNotBeCalledException()

            override fun postDryRun(
                businessId: Int,
                appointmentParams: AppointmentParams
            ): MockRequestsResolver.SimpleCall<AppointmentResponse> {
                // Falls back to -1 when the params carry no new repeating info; that -1 is
                // recorded, and repeat(-1) runs zero times, so the returned bookingDates list is
                // empty.
                val repeatNumber = appointmentParams.newRepeatingInfoParams?.repeatNumber ?: -1

                apiCallMonitor?.newRepeatingGroupSize = repeatNumber

                return MockRequestsResolver.SimpleCall(
                    AppointmentResponse(
                        appointmentDetails = MockedAppointmentHelper.getAppointmentDetails(
                            subbookingDetails = MockedAppointmentHelper.createSubbookingDetails(),
                            repeatingInfo = createGroupBookingRepeatingInfo(repeatNumber = repeatNumber)
                        )
                    )
                )
            }
        })
        requestsResolver.mockRequest(object : RepeatingBookingDetailsRequest {
            override fun get(
                businessId: Int,
                repeatingBookingId: Int
            ): MockRequestsResolver.SimpleCall<RepeatingBookingResponse> {
                // Records which repeating booking was requested, so a test can check the id sent
                // by the view model.
                apiCallMonitor?.repeatingBookingId = repeatingBookingId

                return MockRequestsResolver.SimpleCall(
                    RepeatingBookingResponse(
                        repeatingBooking = RepeatingBooking(
                            repeatInterval = RepeatingInterval.GROUP,
                            repeatNumber = REPEATING_BOOKING_SIZE,
                            extraBookings = buildList {
                                // Builds REPEATING_BOOKING_SIZE bookings with indices 0 to 3,
                                // matching the repeatNumber reported above.
                                repeat(REPEATING_BOOKING_SIZE) { index ->
                                    add(
                                        MockedAppointmentHelper.createBooking(
                                            index = index,
                                        )
                                    )
                                }
                            }
                        )
                    )
                )
            }
        })
    }

    /**
     * When true, the screen opens with EDITED_SIZE (5) already chosen; when false, no repeating
     * info is passed and nothing is preselected.
     */
    fun createEntryDataObjectForNewAppointment(withGroupBookingAlreadySelected: Boolean): AppointmentGroupBookingViewModel.EntryDataObject {
        return AppointmentGroupBookingViewModel.EntryDataObject.createForNewAppointment(
            appointmentParamsBuilder = AppointmentParams.Builder(),
            currentRepeatingInfoParams = if (withGroupBookingAlreadySelected) {
                AppointmentRepeatingInfoParams(repeatNumber = EDITED_SIZE)
            } else {
                null
            }
        )
    }

    /**
     * An existing appointment starts from repeating info carrying REPEATING_BOOKING_ID and
     * TOTAL_PRICE, which is the id the lookup stub later records.
     */
    fun createEntryDataObjectForExistingAppointment() =
        AppointmentGroupBookingViewModel.EntryDataObject.createForExistingAppointment(
            repeatingInfo = createExistingRepeatingInfo(TOTAL_PRICE)
        )

    /**
     * Replaces the monitor with a fresh instance, clearing previously recorded values; call it
     * before the flow under test so the stubs have somewhere to record.
     */
    fun resetApiCallMonitor() {
        apiCallMonitor = ApiCallMonitor()
    }

    /**
     * The hour is HOUR + index, so index 2 ends in "T12:00"; the matching till value ends in
     * "T12:30".
     */
    fun getMockedBookedFrom(index: Int) = "2023-02-14T${HOUR + index}:00"

    fun getMockedBookedTill(index: Int) = "2023-02-14T${HOUR + index}:30"

    /**
     * The total is a parameter, so callers can build the same repeating info with either
     * TOTAL_PRICE or TOTAL_PRICE_CHANGED.
     */
    fun createExistingRepeatingInfo(total: String) =
        AppointmentRepeatingInfo(
            id = REPEATING_BOOKING_ID,
            total = total
        )

    private fun createGroupBookingRepeatingInfo(
        repeatNumber: Int = DEFAULT_SIZE
    ): AppointmentRepeatingInfo =
        AppointmentRepeatingInfo(
            interval = RepeatingInterval.GROUP,
            total = TOTAL_PRICE,
            repeatNumber = repeatNumber,
            bookingDates = mutableListOf<RepeatingBookingDates>().apply {
                // One slot is added per repetition, so the list size equals repeatNumber when
                // repeatNumber is positive and is empty otherwise.
                repeat(repeatNumber) { index ->
                    add(
                        element = RepeatingBookingDates(
                            bookedFrom = getMockedBookedFrom(index = index),
                            bookedTill = getMockedBookedTill(index = index)
                        )
                    )
                }
            }
        )

    // Records the parameters received by the mocked requests
    internal class ApiCallMonitor {
        // Repeat count from the last dry run; it is -1 when that request had no new repeating
        // info, and null if no dry run has been recorded.
        var newRepeatingGroupSize: Int? = null
        // Id from the last repeating-booking lookup, or null if none has been recorded since the
        // last reset.
        var repeatingBookingId: Int? = null
    }
}
