/*
 * Builds a fixed, in-memory set of business and resource calendars and publishes them through two
 * MutableStateFlows that start empty. Every time value is an hour-minute pair that getDate turns
 * into a UTC Date on one constant day. Timestamp fields on the events come from getTimestamp, and
 * the exposed formatted strings come from formatAsStringWithTimezone, both built on getDate. The
 * mock* functions copy the untouched baseline list, edit the events of the first calendar that
 * matches a resource id, and push the result into the matching flow. Because each call starts
 * again from the baseline, edits from earlier calls do not carry over.
 */
package net.quamera.business.mvvm.base.mocks.calendar

import com.google.firebase.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.lib.data.BookingType
import net.quamera.business.lib.data.business.TimeOffReasonCode
import net.quamera.business.lib.data.business.appointment.BookingAvailableActions
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.firestore.FirestoreBusinessCalendar
import net.quamera.business.lib.data.firestore.FirestoreCalendarEvent
import net.quamera.business.lib.data.firestore.FirestoreCalendarEventCustomer
import net.quamera.business.lib.data.firestore.FirestoreCalendarEventData
import net.quamera.business.lib.data.firestore.FirestoreCalendarEventService
import net.quamera.business.lib.data.firestore.FirestoreCalendarEventType
import net.quamera.business.lib.data.firestore.FirestoreResourceCalendar
import net.quamera.business.lib.data.firestore.FirestoreResourcePhoto
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.common.base.utils.DateFormatUtils

/**
 * Properties are initialized top to bottom, so the formatted strings and the calendar lists are
 * built once, when the object is first accessed. The const vals at the bottom are compile-time
 * constants, so getDate can read them even from the earliest initializers.
 */
object MockedCalendarsHelper {
    /**
     * Each pair is (hour, minute) in UTC and is read as first = hour, second = minute. For
     * example, 8 to 0 becomes 08:00 through getTimestamp(openFrom.first, openFrom.second).
     */
    val openFrom = 8 to 0
    val openTill = 16 to 0
    val shiftFrom = 10 to 0
    val shiftTill = 18 to 0
    /**
     * The break (12:15–13:45) and the time off (14:15–15:45) both fall inside the 10:00–18:00
     * shift and do not overlap each other.
     */
    val breakFrom = 12 to 15
    val breakTill = 13 to 45
    val timeOffFrom = 14 to 15
    val timeOffTill = 15 to 45
    /**
     * These stay private; only their formatted UTC strings below are exposed. For example, 16 to
     * 15 gives a Date at 16:15 UTC, which FORMAT_STANDARD then renders.
     */
    private val timeReservationFrom = 16 to 15
    private val timeReservationTill = 17 to 45
    /**
     * formatAsStringWithTimezone defaults to "UTC", matching the UTC calendar in getDate, so the
     * string shows the same 16:15 that the event's Timestamp holds.
     */
    val formattedTimeReservationFrom = formatAsStringWithTimezone(
        getDate(
            timeReservationFrom.first,
            timeReservationFrom.second
        )
    )
    val formattedTimeReservationTill = formatAsStringWithTimezone(
        getDate(
            timeReservationTill.first,
            timeReservationTill.second
        )
    )
    /**
     * The booking runs 18:15–19:50, which starts after shiftTill (18:00) and so lies inside the
     * after-close closed-hours event.
     */
    private val bookingFrom = 18 to 15
    private val bookingTill = 19 to 50
    val formattedBookingFrom = formatAsStringWithTimezone(
        getDate(
            bookingFrom.first,
            bookingFrom.second
        )
    )
    val formattedBookingTill = formatAsStringWithTimezone(
        getDate(
            bookingTill.first,
            bookingTill.second
        )
    )
    /**
     * The gap hole (18:30–18:45) lies within the booking's 18:15–19:50 span and is stored on the
     * booking's additionalData as gapHoleStart and gapHoleEnd.
     */
    private val bookingGapHoleStart = 18 to 30
    private val bookingGapHoleEnd = 18 to 45
    val formattedBookingGapHoleStart = formatAsStringWithTimezone(
        getDate(
            bookingGapHoleStart.first,
            bookingGapHoleStart.second
        )
    )
    val formattedBookingGapHoleEnd = formatAsStringWithTimezone(
        getDate(
            bookingGapHoleEnd.first,
            bookingGapHoleEnd.second
        )
    )
    /**
     * This service, the customer and the empty action set below are attached to every resourceId
     * 100 booking event. The changed* variants are derived from them with copy.
     */
    val bookingService = FirestoreCalendarEventService(
        id = 1000,
        name = "booking_service_name",
        variantLabel = "booking_service_variant_label"
    )
    val bookingCustomer =
        FirestoreCalendarEventCustomer(
            id = 1000,
            name = "booking_customer_name",
            photo = FirestoreResourcePhoto(
                url = "booking_customer_photo_url"
            ),
        )
    /**
     * Built with no arguments, so every flag keeps the default of the unshown class.
     * changedAvailableBookingActions sets accept, decline, cancel and change to true.
     */
    val bookingAvailableActions = BookingAvailableActions()

    /**
     * Most changed times are the originals plus 65 minutes, e.g. openFrom 8:00 becomes 9:05 and
     * breakTill 13:45 becomes 14:50. The exceptions are changedBookingTill (19:50 to 20:50) and
     * the changed gap hole (18:30–18:45 to 19:30–19:45), which move by 60 minutes.
     */
    val changedOpenFrom = 9 to 5
    val changedOpenTill = 17 to 5
    val changedShiftFrom = 11 to 5
    val changedShiftTill = 19 to 5
    val changedBreakFrom = 13 to 20
    val changedBreakTill = 14 to 50
    val changedTimeOffFrom = 15 to 20
    val changedTimeOffTill = 16 to 50
    private val changedTimeReservationFrom = 17 to 20
    private val changedTimeReservationTill = 18 to 50
    val formattedChangedTimeReservationFrom = formatAsStringWithTimezone(
        getDate(
            changedTimeReservationFrom.first,
            changedTimeReservationFrom.second
        )
    )
    val formattedChangedTimeReservationTill = formatAsStringWithTimezone(
        getDate(
            changedTimeReservationTill.first,
            changedTimeReservationTill.second
        )
    )
    private val changedBookingFrom = 19 to 20
    private val changedBookingTill = 20 to 50
    val formattedChangedBookingFrom = formatAsStringWithTimezone(
        getDate(
            changedBookingFrom.first,
            changedBookingFrom.second
        )
    )
    val formattedChangedBookingTill = formatAsStringWithTimezone(
        getDate(
            changedBookingTill.first,
            changedBookingTill.second
        )
    )
    private val changedBookingGapHoleStart = 19 to 30
    private val changedBookingGapHoleEnd = 19 to 45
    val formattedChangedBookingGapHoleStart = formatAsStringWithTimezone(
        getDate(
            changedBookingGapHoleStart.first,
            changedBookingGapHoleStart.second
        )
    )
    val formattedChangedBookingGapHoleEnd = formatAsStringWithTimezone(
        getDate(
            changedBookingGapHoleEnd.first,
            changedBookingGapHoleEnd.second
        )
    )
    /**
     * copy keeps id 1000 and replaces only the name and the variant label.
     */
    val changedBookingService = bookingService.copy(
        name = "changed_booking_service_name",
        variantLabel = "changed_booking_service_variant_label"
    )
    /**
     * Only the photo URL differs. The id and name stay those of bookingCustomer.
     */
    val changedBookingCustomer = bookingCustomer.copy(
        photo = FirestoreResourcePhoto(
            url = "changed_booking_customer_photo_url"
        ),
    )
    val changedAvailableBookingActions = BookingAvailableActions(
        accept = true,
        decline = true,
        cancel = true,
        change = true,
    )

    /**
     * Adds 7 days, or 21 for the next value, to the Calendar returned by
     * MockLocalizationHelperResolver.calendarInstance and keeps the resulting Date. These values
     * are computed once, at object initialization.
     */
    val selectedDate1WeekFromToday = MockLocalizationHelperResolver.calendarInstance
        .also { it.add(Calendar.DATE, 7) }.time
    val selectedDate3WeeksFromToday = MockLocalizationHelperResolver.calendarInstance
        .also { it.add(Calendar.DATE, 21) }.time

    /**
     * Seven entries with ids "0" to "6" from the repeat index. All share the same 08:00–16:00 open
     * hours on the single fixed day that getDate produces.
     */
    val businessCalendars = buildList {
        repeat(DAYS_IN_WEEK) {
            add(
                FirestoreBusinessCalendar(
                    id = it.toString(),
                    from = getTimestamp(openFrom.first, openFrom.second),
                    till = getTimestamp(openTill.first, openTill.second)
                )
            )
        }
    }

    /**
     * Each of the 7 iterations appends two calendars with the same id, first for resourceId 100
     * and then for 1000. That gives 14 entries in the order 100, 1000, 100, 1000. indexOfFirst in
     * the mock functions therefore finds index 0 for resource 100 and index 1 for resource 1000.
     */
    val resourcesCalendars = buildList {
        repeat(DAYS_IN_WEEK) {
            // The resourceId 100 calendar carries six keyed events: closed hours 00:00–10:00,
            // break, time off, reservation, booking and closed hours 18:00–23:59. Per-day ids
            // differ only in subBookingId. The reservation uses it + 100 (100..106), and the
            // booking uses 300 + it (300..306).
            add(
                FirestoreResourceCalendar(
                    id = it.toString(),
                    events = mapOf(
                        BEFORE_OPEN_HOURS_KEY to FirestoreCalendarEvent(
                            from = getDayStartTimestamp(),
                            till = getTimestamp(shiftFrom.first, shiftFrom.second),
                            type = FirestoreCalendarEventType.CLOSED_HOURS
                        ),
                        BREAK_KEY to FirestoreCalendarEvent(
                            from = getTimestamp(breakFrom.first, breakFrom.second),
                            till = getTimestamp(breakTill.first, breakTill.second),
                            type = FirestoreCalendarEventType.BREAK
                        ),
                        TIME_OFF_KEY to FirestoreCalendarEvent(
                            from = getTimestamp(timeOffFrom.first, timeOffFrom.second),
                            till = getTimestamp(timeOffTill.first, timeOffTill.second),
                            type = FirestoreCalendarEventType.TIME_OFF,
                            additionalData = FirestoreCalendarEventData(
                                timeOffReasonCode = TimeOffReasonCode.OTHER
                            )
                        ),
                        TIME_RESERVATION_KEY to FirestoreCalendarEvent(
                            from = getTimestamp(
                                timeReservationFrom.first,
                                timeReservationFrom.second
                            ),
                            till = getTimestamp(
                                timeReservationTill.first,
                                timeReservationTill.second
                            ),
                            type = FirestoreCalendarEventType.RESERVATION,
                            additionalData = FirestoreCalendarEventData(
                                status = BookingStatus.ACCEPTED,
                                subBookingId = it + TIME_RESERVATION_SUBBOOKING_ID,
                                reservationReason = TIME_RESERVATION_REASON,
                                version = CALENDAR_EVENT_VERSION
                            )
                        ),
                        BOOKING_KEY to FirestoreCalendarEvent(
                            from = getTimestamp(bookingFrom.first, bookingFrom.second),
                            till = getTimestamp(bookingTill.first, bookingTill.second),
                            type = FirestoreCalendarEventType.BOOKING,
                            additionalData = FirestoreCalendarEventData(
                                appointmentId = BOOKING_APPOINTMENT_ID,
                                bookingActions = bookingAvailableActions,
                                comboParentId = BOOKING_COMBO_PARENT_ID,
                                customer = bookingCustomer,
                                gapHoleStart = getTimestamp(
                                    bookingGapHoleStart.first,
                                    bookingGapHoleStart.second
                                ),
                                gapHoleEnd = getTimestamp(
                                    bookingGapHoleEnd.first,
                                    bookingGapHoleEnd.second
                                ),
                                service = bookingService,
                                status = BookingStatus.ACCEPTED,
                                subBookingId = BOOKING_SUBBOOKING_ID + it,
                                totalValue = BOOKING_TOTAL_VALUE,
                                bookingType = BookingType.BUSINESS,
                                version = CALENDAR_EVENT_VERSION
                            )
                        ),
                        AFTER_CLOSE_HOURS_KEY to FirestoreCalendarEvent(
                            from = getTimestamp(shiftTill.first, shiftTill.second),
                            till = getDayEndTimestamp(),
                            type = FirestoreCalendarEventType.CLOSED_HOURS
                        )
                    ),
                    resourceId = 100
                )
            )
            // The resourceId 1000 calendar holds only the two closed-hours events, so it has no
            // break, time off, reservation or booking keys.
            // mockFirestoreStafferCalendarTimeOffAllDayChange adds TIME_OFF_KEY to it instead of
            // replacing an existing entry.
            add(
                FirestoreResourceCalendar(
                    id = it.toString(),
                    events = mapOf(
                        BEFORE_OPEN_HOURS_KEY to FirestoreCalendarEvent(
                            from = getDayStartTimestamp(),
                            till = getTimestamp(shiftFrom.first, shiftFrom.second),
                            type = FirestoreCalendarEventType.CLOSED_HOURS
                        ),
                        AFTER_CLOSE_HOURS_KEY to FirestoreCalendarEvent(
                            from = getTimestamp(shiftTill.first, shiftTill.second),
                            till = getDayEndTimestamp(),
                            type = FirestoreCalendarEventType.CLOSED_HOURS
                        )
                    ),
                    resourceId = 1000
                )
            )
        }
    }

    /**
     * Both flows start empty and change only when a mock* function assigns a new list, so
     * collectors see nothing until one is called.
     */
    val firestoreResourcesCalendars = MutableStateFlow<List<FirestoreResourceCalendar>>(
        emptyList()
    )
    val firestoreBusinessCalendars = MutableStateFlow<List<FirestoreBusinessCalendar>>(
        emptyList()
    )

    /**
     * Replaces the whole list in one assignment, so StateFlow collectors receive the new list as a
     * single emission. Assigning a list equal to the current value does not emit again.
     */
    fun mockFirestoreResourcesCalendars(calendars: List<FirestoreResourceCalendar>) {
        firestoreResourcesCalendars.value = calendars
    }

    fun mockFirestoreBusinessCalendars(calendars: List<FirestoreBusinessCalendar>) {
        firestoreBusinessCalendars.value = calendars
    }

    /**
     * Moves the owner's shift edges, break and time off on the first resourceId 100 calendar to
     * the changed times. The reservation and booking keep their original slots.
     */
    fun mockFirestoreOwnerCalendarHoursChange() {
        // Copies the baseline resourcesCalendars, not the current flow value, so earlier mock
        // calls are discarded.
        val firestoreResourcesCalendars = resourcesCalendars.toMutableList()
        // This is the day-0 calendar for resource 100. first throws NoSuchElementException if no
        // calendar has that id.
        val targetCalendar = getFirstDayTargetFirestoreCalendar(resourceId = 100)
        // Resolves to 0 given the interleaved build order. A result of -1 would make the later
        // indexed set throw.
        val targetCalendarIndex = firestoreResourcesCalendars.indexOfFirst {
            it.resourceId == 100
        }
        // toMutableMap makes a fresh map, so targetCalendar.events and the baseline stay
        // unchanged. Each !! throws a NullPointerException if the key is absent. If events is
        // null, the whole chain yields null and the copied calendar gets null events.
        val events = targetCalendar.events?.toMutableMap()?.apply {
            this[BEFORE_OPEN_HOURS_KEY] =
                getTargetEvent(
                    firestoreResourceCalendar = targetCalendar,
                    eventKey = BEFORE_OPEN_HOURS_KEY
                )?.copy(
                    till = getTimestamp(changedShiftFrom.first, changedShiftFrom.second)
                )!!
            this[BREAK_KEY] =
                getTargetEvent(firestoreResourceCalendar = targetCalendar, eventKey = BREAK_KEY)
                    ?.copy(
                        from = getTimestamp(changedBreakFrom.first, changedBreakFrom.second),
                        till = getTimestamp(changedBreakTill.first, changedBreakTill.second)
                    )!!
            this[TIME_OFF_KEY] =
                getTargetEvent(firestoreResourceCalendar = targetCalendar, eventKey = TIME_OFF_KEY)
                    ?.copy(
                        from = getTimestamp(changedTimeOffFrom.first, changedTimeOffFrom.second),
                        till = getTimestamp(changedTimeOffTill.first, changedTimeOffTill.second)
                    )!!
            this[AFTER_CLOSE_HOURS_KEY] =
                getTargetEvent(
                    firestoreResourceCalendar = targetCalendar,
                    eventKey = AFTER_CLOSE_HOURS_KEY
                )?.copy(
                    from = getTimestamp(changedShiftTill.first, changedShiftTill.second)
                )!!
        }
        // The copied calendar replaces the original at its index, so the list still holds 14
        // entries and only day 0 of resource 100 differs.
        firestoreResourcesCalendars[targetCalendarIndex] = targetCalendar.copy(
            events = events
        )
        // Publishes through the same setter that external callers use, so collectors of
        // firestoreResourcesCalendars see the edited list.
        mockFirestoreResourcesCalendars(firestoreResourcesCalendars)
    }

    /**
     * Replaces the time-off additionalData with a new object where only timeOffReasonCode is
     * passed. Any other field falls back to its constructor default instead of being copied from
     * the old data.
     */
    fun mockFirestoreOwnerCalendarTimeOffReason(
        reasonCode: TimeOffReasonCode
    ) {
        val firestoreResourcesCalendars = resourcesCalendars.toMutableList()
        val targetCalendar = getFirstDayTargetFirestoreCalendar(resourceId = 100)
        val targetCalendarIndex = firestoreResourcesCalendars.indexOfFirst {
            it.resourceId == 100
        }
        val events = targetCalendar.events?.toMutableMap()?.apply {
            this[TIME_OFF_KEY] =
                getTargetEvent(firestoreResourceCalendar = targetCalendar, eventKey = TIME_OFF_KEY)
                    ?.copy(
                        additionalData = FirestoreCalendarEventData(
                            timeOffReasonCode = reasonCode
                        )
                    )!!
        }
        firestoreResourcesCalendars[targetCalendarIndex] = targetCalendar.copy(
            events = events
        )
        mockFirestoreResourcesCalendars(firestoreResourcesCalendars)
    }

    /**
     * The staffer calendar (resource 1000, index 1) has no time off, so this inserts a new
     * 14:15–15:45 TIME_OFF event flagged allDay. No additionalData is given, so it keeps the
     * constructor default.
     */
    fun mockFirestoreStafferCalendarTimeOffAllDayChange() {
        val firestoreResourcesCalendars = resourcesCalendars.toMutableList()
        val targetCalendar = getFirstDayTargetFirestoreCalendar(resourceId = 1000)
        val targetCalendarIndex = firestoreResourcesCalendars.indexOfFirst {
            it.resourceId == 1000
        }
        val events = targetCalendar.events?.toMutableMap()?.apply {
            this[TIME_OFF_KEY] = FirestoreCalendarEvent(
                allDay = true,
                from = getTimestamp(timeOffFrom.first, timeOffFrom.second),
                till = getTimestamp(timeOffTill.first, timeOffTill.second),
                type = FirestoreCalendarEventType.TIME_OFF
            )
        }
        firestoreResourcesCalendars[targetCalendarIndex] = targetCalendar.copy(
            events = events
        )
        mockFirestoreResourcesCalendars(firestoreResourcesCalendars)
    }

    /**
     * Leaves the staffer's day-0 calendar with a single closed-hours event that spans 00:00–23:59
     * and is flagged allDay.
     */
    fun mockFirestoreStafferCalendarClosedHoursAllDayChange() {
        val firestoreResourcesCalendars = resourcesCalendars.toMutableList()
        val targetCalendar = getFirstDayTargetFirestoreCalendar(resourceId = 1000)
        val targetCalendarIndex = firestoreResourcesCalendars.indexOfFirst {
            it.resourceId == 1000
        }
        val events = targetCalendar.events?.toMutableMap()?.apply {
            // Clearing the mutable copy removes AFTER_CLOSE_HOURS_KEY. The getTargetEvent call
            // below still finds BEFORE_OPEN_HOURS_KEY because it reads the original
            // targetCalendar.events, not this cleared map.
            clear()
            this[BEFORE_OPEN_HOURS_KEY] =
                getTargetEvent(
                    firestoreResourceCalendar = targetCalendar,
                    eventKey = BEFORE_OPEN_HOURS_KEY
                )?.copy(
                    allDay = true,
                    from = getDayStartTimestamp(),
                    till = getDayEndTimestamp(),
                    type = FirestoreCalendarEventType.CLOSED_HOURS
                )!!
        }
        firestoreResourcesCalendars[targetCalendarIndex] = targetCalendar.copy(
            events = events
        )
        mockFirestoreResourcesCalendars(firestoreResourcesCalendars)
    }

    /**
     * Only the first business calendar (id "0") changes, to 09:05–17:05. The other six keep
     * 08:00–16:00. Like the resource mocks, it starts from the baseline list.
     */
    fun mockFirestoreBusinessCalendarsHoursChanges() {
        val businessCalendars = businessCalendars.toMutableList()
        businessCalendars[0] = businessCalendars.first().copy(
            from = getTimestamp(changedOpenFrom.first, changedOpenFrom.second),
            till = getTimestamp(changedOpenTill.first, changedOpenTill.second)
        )
        mockFirestoreBusinessCalendars(businessCalendars)
    }

    /**
     * Moves the owner's day-0 reservation from 16:15–17:45 to 17:20–18:50. It also replaces only
     * the reason inside additionalData, so status, subBookingId and version are kept by copy.
     */
    fun mockFirestoreOwnerTimeReservationsChange() {
        val firestoreResourcesCalendars = resourcesCalendars.toMutableList()
        val targetCalendar = getFirstDayTargetFirestoreCalendar(resourceId = 100)
        val targetCalendarIndex = firestoreResourcesCalendars.indexOfFirst {
            it.resourceId == 100
        }
        val events = targetCalendar.events?.toMutableMap()?.apply {
            // The event is looked up twice, once for the outer copy and once for its
            // additionalData. If additionalData were null, the inner chain would give null and the
            // event would be stored with null data.
            this[TIME_RESERVATION_KEY] =
                getTargetEvent(
                    firestoreResourceCalendar = targetCalendar,
                    eventKey = TIME_RESERVATION_KEY
                )?.copy(
                    from = getTimestamp(
                        changedTimeReservationFrom.first,
                        changedTimeReservationFrom.second
                    ),
                    till = getTimestamp(
                        changedTimeReservationTill.first,
                        changedTimeReservationTill.second
                    ),
                    additionalData = getTargetEvent(
                        firestoreResourceCalendar = targetCalendar,
                        eventKey = TIME_RESERVATION_KEY
                    )?.additionalData?.copy(
                        reservationReason = CHANGED_TIME_RESERVATION_REASON
                    )
                )!!
        }
        firestoreResourcesCalendars[targetCalendarIndex] = targetCalendar.copy(
            events = events
        )
        mockFirestoreResourcesCalendars(firestoreResourcesCalendars)
    }

    /**
     * Rewrites the owner's day-0 booking to 19:20–20:50 with gap hole 19:30–19:45, MODIFIED
     * status, all four actions enabled, and the changed customer and service. appointmentId,
     * comboParentId, subBookingId, bookingType and version are kept through copy.
     */
    fun mockFirestoreOwnerBookingsChange() {
        val firestoreResourcesCalendars = resourcesCalendars.toMutableList()
        val targetCalendar = getFirstDayTargetFirestoreCalendar(resourceId = 100)
        val targetCalendarIndex = firestoreResourcesCalendars.indexOfFirst {
            it.resourceId == 100
        }
        val events = targetCalendar.events?.toMutableMap()?.apply {
            // CHANGED_BOOKING_TOTAL_VALUE equals BOOKING_TOTAL_VALUE (both 10.0), so totalValue
            // stays numerically the same.
            this[BOOKING_KEY] =
                getTargetEvent(firestoreResourceCalendar = targetCalendar, eventKey = BOOKING_KEY)
                    ?.copy(
                        from = getTimestamp(changedBookingFrom.first, changedBookingFrom.second),
                        till = getTimestamp(changedBookingTill.first, changedBookingTill.second),
                        additionalData = getTargetEvent(
                            firestoreResourceCalendar = targetCalendar,
                            eventKey = BOOKING_KEY
                        )?.additionalData?.copy(
                            bookingActions = changedAvailableBookingActions,
                            customer = changedBookingCustomer,
                            service = changedBookingService,
                            gapHoleStart = getTimestamp(
                                changedBookingGapHoleStart.first,
                                changedBookingGapHoleStart.second
                            ),
                            gapHoleEnd = getTimestamp(
                                changedBookingGapHoleEnd.first,
                                changedBookingGapHoleEnd.second
                            ),
                            status = BookingStatus.MODIFIED,
                            totalValue = CHANGED_BOOKING_TOTAL_VALUE,
                        )
                    )!!
        }
        firestoreResourcesCalendars[targetCalendarIndex] = targetCalendar.copy(
            events = events
        )
        mockFirestoreResourcesCalendars(firestoreResourcesCalendars)
    }

    /**
     * Marks both the booking and the reservation on the owner's day-0 calendar as deleted. The
     * events themselves stay in the map. The deleted value is the wall-clock time when this runs,
     * so it differs from call to call.
     */
    fun mockFirestoreOwnerCalendarEventsDeletion() {
        val firestoreResourcesCalendars = resourcesCalendars.toMutableList()
        val targetCalendar = getFirstDayTargetFirestoreCalendar(resourceId = 100)
        val targetCalendarIndex = firestoreResourcesCalendars.indexOfFirst {
            it.resourceId == 100
        }
        val events = targetCalendar.events?.toMutableMap()?.apply {
            this[BOOKING_KEY] =
                getTargetEvent(firestoreResourceCalendar = targetCalendar, eventKey = BOOKING_KEY)
                    ?.copy(
                        additionalData = getTargetEvent(
                            firestoreResourceCalendar = targetCalendar,
                            eventKey = BOOKING_KEY
                        )?.additionalData?.copy(
                            deleted = Timestamp.now()
                        )
                    )!!
            this[TIME_RESERVATION_KEY] =
                getTargetEvent(
                    firestoreResourceCalendar = targetCalendar,
                    eventKey = TIME_RESERVATION_KEY
                )?.copy(
                    additionalData = getTargetEvent(
                        firestoreResourceCalendar = targetCalendar,
                        eventKey = TIME_RESERVATION_KEY
                    )?.additionalData?.copy(
                        deleted = Timestamp.now()
                    )
                )!!
        }
        firestoreResourcesCalendars[targetCalendarIndex] = targetCalendar.copy(
            events = events
        )
        mockFirestoreResourcesCalendars(firestoreResourcesCalendars)
    }

    /**
     * Sets the given status on both the booking and the reservation of the owner's day-0 calendar.
     * Every other additionalData field is kept by copy.
     */
    fun mockFirestoreOwnerCalendarEventsStatusChange(
        bookingStatus: BookingStatus
    ) {
        val firestoreResourcesCalendars = resourcesCalendars.toMutableList()
        val targetCalendar = getFirstDayTargetFirestoreCalendar(resourceId = 100)
        val targetCalendarIndex = firestoreResourcesCalendars.indexOfFirst {
            it.resourceId == 100
        }
        val events = targetCalendar.events?.toMutableMap()?.apply {
            this[BOOKING_KEY] =
                getTargetEvent(firestoreResourceCalendar = targetCalendar, eventKey = BOOKING_KEY)
                    ?.copy(
                        additionalData = getTargetEvent(
                            firestoreResourceCalendar = targetCalendar,
                            eventKey = BOOKING_KEY
                        )?.additionalData?.copy(
                            status = bookingStatus
                        )
                    )!!
            this[TIME_RESERVATION_KEY] =
                getTargetEvent(
                    firestoreResourceCalendar = targetCalendar,
                    eventKey = TIME_RESERVATION_KEY
                )?.copy(
                    additionalData = getTargetEvent(
                        firestoreResourceCalendar = targetCalendar,
                        eventKey = TIME_RESERVATION_KEY
                    )?.additionalData?.copy(
                        status = bookingStatus
                    )
                )!!
        }
        firestoreResourcesCalendars[targetCalendarIndex] = targetCalendar.copy(
            events = events
        )
        mockFirestoreResourcesCalendars(firestoreResourcesCalendars)
    }

    /**
     * Used as the repeat count for both calendar lists, so it sets their sizes: 7 business
     * calendars and 14 resource calendars.
     */
    private const val DAYS_IN_WEEK = 7
    /**
     * These three fields pin the calendar day in getDate. Every Timestamp and formatted string in
     * this object shares that one day, and only the hour and minute vary.
     */
    private const val YEAR = 2025
    private const val MONTH = 0
    private const val DAY_OF_MONTH = 1
    private const val BEFORE_OPEN_HOURS_KEY = "before_open_hours"
    private const val AFTER_CLOSE_HOURS_KEY = "after_close_hours"
    private const val BREAK_KEY = "break"
    private const val TIME_OFF_KEY = "time_off"
    private const val TIME_RESERVATION_KEY = "time_reservation"
    private const val BOOKING_KEY = "booking"
    /**
     * Public so that other code can compare against the values placed in the booking's
     * additionalData. The booking's subBookingId is BOOKING_SUBBOOKING_ID plus the day index, so
     * it equals 300 only for day 0.
     */
    const val BOOKING_APPOINTMENT_ID = 200
    const val BOOKING_SUBBOOKING_ID = 300
    const val BOOKING_COMBO_PARENT_ID = 400
    /**
     * The numeric value stays private. The public formatted string next to it is the counterpart
     * to compare against.
     */
    private const val BOOKING_TOTAL_VALUE = 10.0
    const val BOOKING_TOTAL_VALUE_FORMATTED = "$10.00"
    private const val CHANGED_BOOKING_TOTAL_VALUE = 10.0
    const val CHANGED_BOOKING_TOTAL_VALUE_FORMATTED = "$10.00"
    const val TIME_RESERVATION_REASON = "time_reservation_reason"
    const val CHANGED_TIME_RESERVATION_REASON = "changed_time_reservation_reason"
    /**
     * Added to the repeat index to form each reservation's subBookingId, so day 0 uses exactly
     * 100.
     */
    const val TIME_RESERVATION_SUBBOOKING_ID = 100
    const val MISSING_TIME_RESERVATION_SUBBOOKING_ID = 111
    const val MISSING_BOOKING_APPOINTMENT_ID = 222
    const val CALENDAR_EVENT_VERSION = 500L

    /**
     * Sets the date and time fields on a UTC Calendar. Only the hour and minute come from the
     * caller, so getDate(18, 15) yields 18:15 UTC on the fixed day.
     */
    private fun getDate(hour: Int, minute: Int): Date {
        // Using UTC here and in formatAsStringWithTimezone keeps the hour and minute pairs
        // identical in Timestamps and in formatted strings, whatever the device time zone is.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar[Calendar.YEAR] = YEAR
        calendar[Calendar.MONTH] = MONTH
        calendar[Calendar.DAY_OF_MONTH] = DAY_OF_MONTH
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        // Zeroing the seconds keeps every value on whole minutes.
        calendar[Calendar.SECOND] = 0
        return calendar.time
    }

    /**
     * Both parameters default to 0, so getTimestamp() alone gives 00:00 on the fixed day.
     */
    private fun getTimestamp(hour: Int = 0, minute: Int = 0): Timestamp = Timestamp(
        getDate(hour, minute)
    )

    /**
     * The timeZone parameter is a zone ID passed to TimeZone.getTimeZone and defaults to "UTC".
     */
    private fun formatAsStringWithTimezone(
        date: Date,
        timeZone: String = "UTC"
    ): String {
        // FORMAT_STANDARD gets its time zone set in place before it formats. The !! throws a
        // NullPointerException if formatAsString returns null, and that would surface during
        // object initialization.
        return DateFormatUtils.formatAsString(
            date,
            DateFormatUtils.FORMAT_STANDARD.apply { setTimeZone(TimeZone.getTimeZone(timeZone)) })!!
    }

    private fun getDayStartTimestamp(): Timestamp = getTimestamp(0, 0) // Start of the day

    /**
     * Events that end here stop at 23:59 of the same day, not at midnight of the next day.
     */
    private fun getDayEndTimestamp(): Timestamp = getTimestamp(23, 59) // End of the day

    /**
     * Returns the first match in list order, which is always the day-0 calendar because each
     * repeat iteration appends both resources.
     */
    private fun getFirstDayTargetFirestoreCalendar(resourceId: Int): FirestoreResourceCalendar {
        return resourcesCalendars.first {
            it.resourceId == resourceId
        }
    }

    /**
     * Returns null when the calendar has no events map or lacks the key. Callers apply !! after
     * copy, so a missing key ends in a NullPointerException.
     */
    private fun getTargetEvent(
        firestoreResourceCalendar: FirestoreResourceCalendar,
        eventKey: String
    ): FirestoreCalendarEvent? =
        firestoreResourceCalendar.events?.get(eventKey)
}
