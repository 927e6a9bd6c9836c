/*
 * Measures how stale the shown calendar data was and reports calendar entries that are present in
 * one CalendarResponse but absent from another. The two outdated-duration functions filter
 * bookings against a last-sync point, take the smallest update epoch or version, and send the gap
 * to AnalyticsResolver as calendar_data_updated. The receival-confirmation functions wrap a
 * reservation or booking id and version in CalendarEventReceivalData and pass it to
 * FirestoreCalendarHelper. reportMissingCalendarData indexes the Firestore resources by id once,
 * then runs five comparisons, and each one sends one Datadog custom action per missing item
 * through reportMissingCalendarEvent. The object holds no state: every input arrives as a
 * parameter.
 */
package net.quamera.business.utils

import java.util.Date
import net.quamera.business.lib.data.business.Reservation
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.calendar.CalendarResource
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.firestore.FirestoreCalendarHelper
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfLessOrNull

object CalendarDataObservabilityUtils {

    /**
     * Only the Firestore variant divides its millisecond difference by this value to get seconds;
     * the API variant reports its difference without conversion.
     */
    const val SECOND_IN_MILLIS = 1000

    /**
     * Reports nothing when calendarResponse is null, when no booking passes the filter, or when
     * returningToCalendar is set and the gap is 15 or more. The gap is calendarResponse.timestamp
     * minus the smallest qualifying updatedEpoch. For example, a timestamp of 1000 and an oldest
     * epoch of 990 report 10.0.
     */
    @JvmStatic
    fun reportApiCalendarDataOutdatedDuration(
        calendarResponse: CalendarResponse?,
        calendarDisplayedInSingleDayMode: Boolean,
        calendarChangedDateLastTimestamp: Long,
        dateSelectedOnCalendar: Date?,
        returningToCalendar: Boolean,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
    ) {
        // Keeps bookings updated after calendarChangedDateLastTimestamp; in single-day mode they
        // must also start on the selected date. Bookings without updatedEpoch are dropped first,
        // which is what lets the later !! calls hold.
        val oldestOutdatedBookingTimestamp: Long? = calendarResponse?.bookings?.values?.filter { calendarEventApi ->
            if (calendarEventApi.updatedEpoch == null) return@filter false

            fun isBookingFromDisplayedDayBookedAfterLastCalendarUpdateTime(): Boolean {
                // If bookedFrom cannot be parsed, the date is null and the booking fails the
                // check. A null dateSelectedOnCalendar also fails, since null never equals a
                // non-null date; the selected date is turned into a LocalDate through DateUtilsNew
                // with cacheResolver so that both sides compare as LocalDate.
                val bookingDateTime = DateFormatUtils.formatAsLocalDateTime(calendarEventApi.bookedFrom)
                val bookingDate = bookingDateTime?.toLocalDate()
                return bookingDate != null &&
                    bookingDate == dateSelectedOnCalendar?.let { with(DateUtilsNew) { it.toLocalDate(cacheResolver) } }
            }

            fun isBookingUpdatedAfterLastCalendarUpdateTime(): Boolean {
                // The comparison is strictly greater, so an update made exactly at the last
                // calendar change time counts as already shown.
                return calendarEventApi.updatedEpoch!! > calendarChangedDateLastTimestamp
            }
            if (calendarDisplayedInSingleDayMode) {
                isBookingFromDisplayedDayBookedAfterLastCalendarUpdateTime() && isBookingUpdatedAfterLastCalendarUpdateTime()
            } else {
                isBookingUpdatedAfterLastCalendarUpdateTime()
            }
        }?.minByOrNull {
            it.updatedEpoch!!
        }?.updatedEpoch

        // The oldest timestamp can only be non-null when calendarResponse and its bookings were
        // non-null, so the !! on calendarResponse holds here.
        var outdatedDurationSeconds: Long? = if (oldestOutdatedBookingTimestamp != null) calendarResponse!!.timestamp - oldestOutdatedBookingTimestamp else null
        // When returning to the calendar, gaps of 15 or more are discarded and smaller ones are
        // kept: a gap of 20 reports nothing, while a gap of 10 is reported.
        if (returningToCalendar && outdatedDurationSeconds != null && outdatedDurationSeconds >= 15) {
            outdatedDurationSeconds = null
        }

        if (outdatedDurationSeconds != null) {
            val outdatedDurationSecondsDouble: Double = outdatedDurationSeconds.toDouble()
            analyticsResolver.reportCalendarSettingsAction("calendar_data_updated", "calendar_mobile", outdatedDuration = outdatedDurationSecondsDouble)
        }
    }

    /**
     * Does nothing when bookings is null or empty, or when returningToCalendar is set. The booking
     * version is treated as a millisecond time: currentTime 10_500 and an oldest version of 8_000
     * report 2.5.
     */
    @Suppress("unused")
    fun reportFirestoreCalendarDataOutdatedDuration(
        bookings: Map<String, Booking>?,
        outdatedBookings: Map<String, Booking>?,
        dateSelectedOnCalendar: Date,
        currentTime: Long,
        returningToCalendar: Boolean,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
    ) {
        if (bookings.isNullOrEmpty() || returningToCalendar) return
        // A booking counts as outdated when outdatedBookings has no entry for its id (looked up as
        // a string) or holds a different version for it, and when it starts on the same day as
        // dateSelectedOnCalendar according to DateUtilsNew.
        val oldestOutdatedBookingVersion = bookings.values
            .filter { booking ->
                val bookingWasUpdatedAfterLastFirestoreSyncWithUi =
                    outdatedBookings?.get(booking.id.toString())?.version == booking.version
                bookingWasUpdatedAfterLastFirestoreSyncWithUi.not() &&
                        DateUtilsNew.isSameDay(booking.bookedFromAsDate, dateSelectedOnCalendar, cacheResolver)
            }
            .minOfOrNull { it.version }
        if (oldestOutdatedBookingVersion != null) {
            analyticsResolver.reportCalendarSettingsAction(
                eventAction = "calendar_data_updated",
                screenName = "calendar_mobile",
                outdatedDuration = (currentTime - oldestOutdatedBookingVersion).toDouble() / SECOND_IN_MILLIS
            )
        }
    }

    /**
     * The block receives id and version as non-null values, which matches the non-nullable fields
     * of CalendarEventReceivalData. The event is tagged RESERVATION.
     */
    @JvmStatic
    fun startTimeReservationEventReceivalConfirmation(
        reservation: Reservation?,
        calendarEventActionType: CalendarEventReceivalData.ActionType,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        safeLet(reservation?.id, reservation?.version) { reservationId, reservationVersion ->
            FirestoreCalendarHelper.startResourceCalendarEventReceivalConfirmation(
                CalendarEventReceivalData(
                    id = reservationId,
                    version = reservationVersion,
                    eventType = CalendarEventType.RESERVATION,
                    actionType = calendarEventActionType,
                ),
                externalToolsResolver = externalToolsResolver,
            )
        }
    }

    /**
     * Uses appointmentUid as the booking id and forwards to the private overload, which tags the
     * event BOOKING.
     */
    @JvmStatic
    fun startBookingEventReceivalConfirmation(
        appointmentDetails: AppointmentDetails?,
        calendarEventActionType: CalendarEventReceivalData.ActionType,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        safeLet(appointmentDetails?.appointmentUid, appointmentDetails?.version) { bookingId, bookingVersion ->
            startBookingEventReceivalConfirmation(bookingId, bookingVersion, calendarEventActionType, externalToolsResolver)
        }
    }

    /**
     * Works like the AppointmentDetails overload, but reads appointmentUid and version from a
     * Booking.
     */
    @JvmStatic
    fun startBookingEventReceivalConfirmation(
        booking: Booking?,
        calendarEventActionType: CalendarEventReceivalData.ActionType,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        safeLet(booking?.appointmentUid, booking?.version) { bookingId, bookingVersion ->
            startBookingEventReceivalConfirmation(bookingId, bookingVersion, calendarEventActionType, externalToolsResolver)
        }
    }

    /**
     * Shared by both public booking overloads, so the BOOKING receival data is built in one place.
     */
    @JvmStatic
    private fun startBookingEventReceivalConfirmation(
        bookingId: Int,
        bookingVersion: Long,
        calendarEventActionType: CalendarEventReceivalData.ActionType,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        FirestoreCalendarHelper.startResourceCalendarEventReceivalConfirmation(
            CalendarEventReceivalData(
                id = bookingId,
                version = bookingVersion,
                eventType = CalendarEventType.BOOKING,
                actionType = calendarEventActionType,
            ),
            externalToolsResolver = externalToolsResolver,
        )
    }

    /**
     * Checks in one direction only: entries in apiCalendar that are absent from firestoreCalendar
     * are reported, and entries found only in Firestore are not.
     */
    @Suppress("LongParameterList")
    fun reportMissingCalendarData(
        apiCalendar: CalendarResponse,
        firestoreCalendar: CalendarResponse,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        // Built once and shared by the four resource-based checks. A null resource list gives an
        // empty map, so every resource-based API entry is then reported as missing. When ids
        // repeat, associateBy keeps the last resource.
        val firestoreResourcesById: Map<Int, CalendarResource> =
            firestoreCalendar.resources?.associateBy { it.id }.orEmpty()

        reportMissingBookings(
            apiBookings = apiCalendar.bookings,
            firestoreResourcesById = firestoreResourcesById,
            externalToolsResolver = externalToolsResolver,
        )

        reportMissingReservations(
            apiReservations = apiCalendar.reservations,
            firestoreResourcesById = firestoreResourcesById,
            externalToolsResolver = externalToolsResolver,
        )

        reportMissingTimeOffs(
            apiResources = apiCalendar.resources,
            firestoreResourcesById = firestoreResourcesById,
            externalToolsResolver = externalToolsResolver,
        )

        reportMissingWorkingHours(
            apiResources = apiCalendar.resources,
            firestoreResourcesById = firestoreResourcesById,
            externalToolsResolver = externalToolsResolver,
        )

        // Open hours have no resource, so they are compared map to map without the resource index.
        reportMissingBusinessOpenHours(
            apiOpenHoursCustomization = apiCalendar.openHoursCustomization,
            firestoreOpenHoursCustomization = firestoreCalendar.openHoursCustomization,
            externalToolsResolver = externalToolsResolver,
        )
    }

    /**
     * Checks each booking once for every resource it lists, so a booking on two resources can
     * produce two reports.
     */
    private fun reportMissingBookings(
        apiBookings: Map<String, Booking>?,
        firestoreResourcesById: Map<Int, CalendarResource>,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        apiBookings?.values?.forEach { booking ->
            val bookingId = booking.id.zeroIfLessOrNull()
            // The date key must match the date keys of the Firestore bookingsIds map for the
            // lookup below to find the entry.
            val bookingDate = booking.bookedFrom.getDateKey()
            booking.resources?.forEach { resource ->
                val resourceId = resource.id.zeroIfLessOrNull()
                // A missing resource, a missing date or a null id list all become an empty set, so
                // the booking is then reported.
                val resourceBookingsIds = firestoreResourcesById[resourceId]?.bookingsIds?.get(bookingDate)?.toSet().orEmpty()
                val calendarEventExistsInFirestore = resourceBookingsIds.contains(bookingId)
                if (calendarEventExistsInFirestore.not()) {
                    reportMissingCalendarEvent(
                        eventType = CalendarEventType.BOOKING,
                        date = bookingDate,
                        eventId = bookingId,
                        resourceId = resourceId,
                        externalToolsResolver = externalToolsResolver,
                    )
                }
            }
        }
    }

    /**
     * Follows reportMissingBookings, but uses reservedFrom and the Firestore reservationsIds map
     * and reports the type RESERVATION.
     */
    private fun reportMissingReservations(
        apiReservations: Map<String, Reservation>?,
        firestoreResourcesById: Map<Int, CalendarResource>,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        apiReservations?.values?.forEach { reservation ->
            val reservationId = reservation.id.zeroIfLessOrNull()
            val reservationDate = reservation.reservedFrom.getDateKey()
            reservation.resources?.forEach { resource ->
                val resourceId = resource.id.zeroIfLessOrNull()
                val resourceReservationsIds = firestoreResourcesById[resourceId]?.reservationsIds?.get(reservationDate)?.toSet().orEmpty()
                val calendarEventExistsInFirestore = resourceReservationsIds.contains(reservationId)
                if (calendarEventExistsInFirestore.not()) {
                    reportMissingCalendarEvent(
                        eventType = CalendarEventType.RESERVATION,
                        date = reservationDate,
                        eventId = reservationId,
                        resourceId = resourceId,
                        externalToolsResolver = externalToolsResolver,
                    )
                }
            }
        }
    }

    /**
     * Compares time offs per resource and date as sets of (fromHour, tillHour) pairs and sends one
     * report, without an event id, for each API pair missing in Firestore. For example, API
     * {(9,10),(12,13)} against Firestore {(9,10)} sends one report. Duplicate API pairs collapse
     * into one, and the resource is looked up by resource.id as it stands.
     */
    private fun reportMissingTimeOffs(
        apiResources: List<CalendarResource>?,
        firestoreResourcesById: Map<Int, CalendarResource>,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        apiResources?.forEach { resource ->
            resource.timeOffs?.forEach { (date, timeOffs) ->
                val timeOffsAsInt = timeOffs.map { it.fromHour to it.tillHour }.toSet()
                val timeOffsFromFirestore = firestoreResourcesById[resource.id]?.timeOffs?.get(date)?.map { it.fromHour to it.tillHour }?.toSet().orEmpty()
                val missingTimeOffs = timeOffsAsInt - timeOffsFromFirestore
                missingTimeOffs.forEach { missingTimeOff ->
                    reportMissingCalendarEvent(
                        eventType = CalendarEventType.TIME_OFF,
                        date = date,
                        eventId = null,
                        resourceId = resource.id,
                        externalToolsResolver = externalToolsResolver,
                    )
                }
            }
        }
    }

    /**
     * Applies the same set difference as reportMissingTimeOffs to workingHours and reports the
     * type WORKING_HOURS.
     */
    private fun reportMissingWorkingHours(
        apiResources: List<CalendarResource>?,
        firestoreResourcesById: Map<Int, CalendarResource>,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        apiResources?.forEach { resource ->
            resource.workingHours?.forEach { (date, workingHours) ->
                val workingHoursAsInt = workingHours.map { it.fromHour to it.tillHour }.toSet()
                val workingHoursFromFirestore = firestoreResourcesById[resource.id]?.workingHours?.get(date)?.map { it.fromHour to it.tillHour }?.toSet().orEmpty()
                val missingWorkingHours = workingHoursAsInt - workingHoursFromFirestore
                missingWorkingHours.forEach { missingWorkingHour ->
                    reportMissingCalendarEvent(
                        eventType = CalendarEventType.WORKING_HOURS,
                        date = date,
                        eventId = null,
                        resourceId = resource.id,
                        externalToolsResolver = externalToolsResolver,
                    )
                }
            }
        }
    }

    /**
     * In each open-hours entry, the first two strings form the pair; a shorter list fills the gap
     * with null, and that pair still takes part in the comparison. Reports carry only the type and
     * the date.
     */
    private fun reportMissingBusinessOpenHours(
        apiOpenHoursCustomization: Map<String, List<List<String>>>?,
        firestoreOpenHoursCustomization: Map<String, List<List<String>>>?,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        apiOpenHoursCustomization?.forEach { (date, openHours) ->
            val openHoursAsString = openHours.map { it.getOrNull(0) to it.getOrNull(1) }.toSet()
            val openHoursFromFirestore = firestoreOpenHoursCustomization?.get(date)?.map { it.getOrNull(0) to it.getOrNull(1) }?.toSet().orEmpty()
            val missingOpenHours = openHoursAsString - openHoursFromFirestore
            missingOpenHours.forEach { missingOpenHour ->
                reportMissingCalendarEvent(
                    eventType = CalendarEventType.OPEN_HOURS,
                    date = date,
                    externalToolsResolver = externalToolsResolver,
                )
            }
        }
    }

    /**
     * Sends one Datadog RUM custom action, CALENDAR_FIRESTORE_MISSING_EVENT, whose attributes
     * always include the event type's value string and the date.
     */
    private fun reportMissingCalendarEvent(
        eventType: CalendarEventType,
        date: String,
        eventId: Int? = null,
        resourceId: Int? = null,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        externalToolsResolver.datadogReportRumCustomAction(
            DatadogUtils.RumCustomAction.CALENDAR_FIRESTORE_MISSING_EVENT,
            buildMap<DatadogUtils.RumCustomAttribute, Any> {
                put(DatadogUtils.RumCustomAttribute.CALENDAR_EVENT_TYPE, eventType.value)
                put(DatadogUtils.RumCustomAttribute.CALENDAR_EVENT_DATE, date)
                // Ids that are not known are left out.
                resourceId?.let { put(DatadogUtils.RumCustomAttribute.CALENDAR_EVENT_RESOURCE_ID, it) }
                eventId?.let { put(DatadogUtils.RumCustomAttribute.CALENDAR_EVENT_ID, it) }
            }
        )
    }

    /**
     * Keeps the text before the first "T". A null input gives an empty key, and text without "T"
     * is returned whole.
     */
    private fun String?.getDateKey(): String = (this?.substringBefore("T")).orEmpty()

    /**
     * Holds what FirestoreCalendarHelper is given to confirm receipt of a calendar event: the id
     * and version of the reservation or booking, plus its event type and the kind of change.
     */
    @Suppress("ClassOrdering")
    data class CalendarEventReceivalData(
        val id: Int,
        val version: Long,
        val eventType: CalendarEventType,
        val actionType: ActionType,
    ) {
        enum class ActionType(val value: String) {
            NEW("new"),
            EDIT("edit"),
            REMOVE("remove"),
        }
    }

    /**
     * The value string is what reportMissingCalendarEvent sends as the event type attribute.
     */
    @Suppress("ClassOrdering")
    enum class CalendarEventType(val value: String) {
        BOOKING("booking"),
        RESERVATION("reservation"),
        TIME_OFF("time_off"),
        WORKING_HOURS("working_hours"),
        OPEN_HOURS("open_hours"),
    }
}
