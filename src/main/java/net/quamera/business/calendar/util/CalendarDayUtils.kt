/*
 * Builds the list of CalendarDay columns a calendar screen draws from a CalendarResponse, for the
 * DAY, WEEK and WEEK_SINGLE_RESOURCE modes. getCalendarDays first decides which resources pass the
 * filter. For each resource and date it fetches bookings, reservations, time offs and working
 * hours, and hands them to the add…ToCalendarDay helpers. Those helpers turn each item into an
 * event and put it into a CalendarDay.Builder at a column position. Free hours are derived as the
 * gaps around working hours, and each finished builder is built once and tagged with its resource.
 * createBookingEvent and createReservationEvent are public so single events can be made elsewhere
 * with the same rules.
 */
package net.quamera.business.calendar.util

import android.content.Context
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.calendar.data.CalendarDay
import net.quamera.business.calendar.data.CalendarMode
import net.quamera.business.calendar.data.calendarevents.BookingEvent
import net.quamera.business.calendar.data.calendarevents.BusinessClosedEvent
import net.quamera.business.calendar.data.calendarevents.BusinessOpenEvent
import net.quamera.business.calendar.data.calendarevents.ReservationEvent
import net.quamera.business.calendar.data.calendarevents.TimeOffEvent
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.business.Reservation
import net.quamera.business.lib.data.business.ResourceTimeOff
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.calendar.CalendarFilter
import net.quamera.business.lib.data.calendar.CalendarResource
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.lib.data.calendar.FilterByResourceType
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.utils.CalendarUtils
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils

/**
 * Holds no fields, so every result depends only on the arguments and the helpers it calls.
 */
object CalendarDayUtils {
    /**
     * Returns a new list of built columns; when the response or its resource list is null, the
     * list is empty and no filter or mode work is done.
     */
    @JvmStatic
    fun getCalendarDays(
        context: Context,
        calendarResponse: CalendarResponse?,
        calendarFilter: CalendarFilter,
        calendarMode: CalendarMode,
        date: Date,
        editionEnabled: Boolean,
        extraBookingEvents: List<BookingEvent>?,
        extraReservationEvent: ReservationEvent?
    ): List<CalendarDay> {
        if (calendarResponse?.resources == null) {
            return mutableListOf<CalendarDay>()
        }

        val calendarDays = mutableListOf<CalendarDay>()

        // In WORKING filter mode the filter is asked for the resources that work around the given
        // date. Its third argument is true for both week modes and false for DAY. A null or empty
        // result puts no id restriction on resources; see resourceNotIncludedInFilter.
        val resourceIdsByType =
            if (calendarFilter.getFilterByType() == FilterByResourceType.WORKING) {
                calendarFilter.getWorkingResourcesByType(
                    calendarResponse,
                    date,
                    calendarMode != CalendarMode.DAY,
                    Calendar.SATURDAY
                )
            } else {
                calendarFilter.getResourceIdsByType()
            }

        when (calendarMode) {
            // One CalendarDay per included resource; a single day has one column per builder, so
            // every event goes to position 0.
            CalendarMode.DAY -> {
                //  index counts only the resources included in the filter
                var index = 0
                calendarResponse.resources?.forEach { resource ->
                    if (!resourceNotIncludedInFilter(calendarFilter, resourceIdsByType, resource)) {
                        val builder = CalendarDay.Builder(index, resource.name, date)

                        // orEmpty().toMutableList() makes a private copy, so the removals below
                        // for extra events never touch the response's own lists.
                        val bookings = calendarResponse.getBookings(resource, date).orEmpty().toMutableList()
                        val reservations = calendarResponse.getReservations(resource, date).orEmpty().toMutableList()
                        val resourceTimeOffs = resource.getTimeOffs(date)
                        val workingHours = resource.getWorkingHours(date)
                        val freeHours = getFreeHoursFromWorkingHours(workingHours)

                        // Each extra booking event is added as given and replaces any response
                        // booking with the same id, so that booking is not drawn twice.
                        extraBookingEvents?.forEach { event ->
                            builder.addEvent(event, 0)
                            bookings.removeAll { it.id == event.id }
                        }
                        addBookingsToCalendarDay(context, builder, bookings, 0, editionEnabled)

                        // Works like the extra bookings: the single extra reservation replaces a
                        // response reservation that has the same id.
                        extraReservationEvent?.let { event ->
                            builder.addEvent(event, 0)
                            reservations.removeAll { it.id == event.id }
                        }
                        addReservationsToCalendarDay(
                            context,
                            builder,
                            reservations,
                            0,
                            editionEnabled
                        )
                        addTimeOffsToCalendarDay(context, builder, resourceTimeOffs, date, 0)
                        addFreeHoursToCalendarDay(context, builder, freeHours, date, 0)
                        addWorkingHoursToCalendarDay(builder, workingHours, date, 0)
                        // The resource is stored as the tag so whoever handles a column can map it
                        // back to its resource.
                        calendarDays.add(builder.build().apply {
                            tag = resource
                        })
                        index++
                    }
                }
            }

            // One CalendarDay per included resource with seven columns, positions 0 to 6, one for
            // each day starting at the first day of the week.
            CalendarMode.WEEK -> {
                //  index counts only the resources included in the filter
                var index = 0
                calendarResponse.resources?.forEach { resource ->
                    if (!resourceNotIncludedInFilter(calendarFilter, resourceIdsByType, resource)) {
                        //  Calendar instance used in all events
                        val calendarInstance = CalendarUtils.getCalendarInstance()
                        // Setting DAY_OF_WEEK to firstDayOfWeek moves to the start of the week
                        // that contains date. For example, a Wednesday with firstDayOfWeek MONDAY
                        // becomes the Monday two days earlier.
                        calendarInstance.time = date
                        calendarInstance.set(
                            Calendar.DAY_OF_WEEK,
                            calendarInstance.firstDayOfWeek
                        )
                        //  Building calendar day for each resource in order to show events as columns
                        var week = calendarInstance.time
                        // Despite its name, week holds the current day of the loop; it starts at
                        // the week's first day, and that is also the builder's date.
                        val builder = CalendarDay.Builder(index, resource.name, week)
                        //  Building whole week by adding bookings, reservations and free hours (without working hours)
                        for (position in 0..6) {
                            val bookings = calendarResponse.getBookings(resource, week)
                            val reservations = calendarResponse.getReservations(resource, week)
                            val resourceTimeOffs = resource.getTimeOffs(week)
                            val workingHours = resource.getWorkingHours(week)
                            val freeHours = getFreeHoursFromWorkingHours(workingHours)

                            addBookingsToCalendarDay(
                                context,
                                builder,
                                bookings,
                                position,
                                editionEnabled
                            )
                            addReservationsToCalendarDay(
                                context,
                                builder,
                                reservations,
                                position,
                                editionEnabled
                            )
                            // All-day time offs become TimeOffEvents with no title or description.
                            // Partial time offs become non-editable ReservationEvents titled as
                            // time off.
                            resourceTimeOffs.forEach { resourceTimeOff ->
                                if (resourceTimeOff.allDay) {
                                    builder.addEvent(
                                        createResourceTimeOffEvent(
                                            context,
                                            resourceTimeOff,
                                            week,
                                            true
                                        ), position
                                    )
                                } else {
                                    builder.addEvent(
                                        createReservationEventFromTimeOff(
                                            context,
                                            resourceTimeOff,
                                            week
                                        ), position
                                    )
                                }
                            }

                            // Working hours are never drawn in this mode. Free hours are added
                            // only when there is no all-day time off and no working hours;
                            // getFreeHoursFromWorkingHours then returns the single 00:00–23:59
                            // range, so the whole column is marked closed.
                            if(resourceTimeOffs.none { it.allDay } && workingHours.isNullOrEmpty()) {
                                //  if there are no working hours, all day is free
                                addFreeHoursToCalendarDay(
                                    context,
                                    builder,
                                    freeHours,
                                    week,
                                    position
                                )
                            }
                            //  Add one day to iterate through whole week, next event will be assigned to next column
                            calendarInstance.add(Calendar.DAY_OF_MONTH, 1)
                            // Calendar.add rolls across month and year ends, so the seven days
                            // stay consecutive.
                            week = calendarInstance.time
                        }
                        calendarDays.add(builder.build().apply {
                            tag = resource
                        })
                        index++
                    }
                }
            }

            // A single CalendarDay whose seven columns are the days of the week. Every included
            // resource's events for a day land in that same column.
            CalendarMode.WEEK_SINGLE_RESOURCE -> {
                //  Calendar instance used in all events
                val calendarInstance = CalendarUtils.getCalendarInstance()
                calendarInstance.time = date
                calendarInstance.set(
                    Calendar.DAY_OF_WEEK,
                    calendarInstance.firstDayOfWeek
                )
                //  Single calendar day with the days of the week as columns
                var week = calendarInstance.time
                // Index 0 with a null name, because this one column set does not belong to a
                // single resource.
                val builder = CalendarDay.Builder(0, null, week)
                //  Building whole week by adding bookings, reservations, time offs, free and working hours
                for (position in 0..6) {
                    calendarResponse.resources?.forEach { resource ->
                        if (!resourceNotIncludedInFilter(calendarFilter, resourceIdsByType, resource)) {
                            val bookings = calendarResponse.getBookings(resource, week)
                            val reservations = calendarResponse.getReservations(resource, week)
                            val resourceTimeOffs = resource.getTimeOffs(week)
                            val workingHours = resource.getWorkingHours(week)
                            val freeHours = getFreeHoursFromWorkingHours(workingHours)

                            addBookingsToCalendarDay(
                                context,
                                builder,
                                bookings,
                                position,
                                editionEnabled
                            )
                            addReservationsToCalendarDay(
                                context,
                                builder,
                                reservations,
                                position,
                                editionEnabled
                            )
                            addTimeOffsToCalendarDay(context, builder, resourceTimeOffs, week, position)
                            addFreeHoursToCalendarDay(context, builder, freeHours, week, position)
                            addWorkingHoursToCalendarDay(builder, workingHours, week, position)
                        }
                    }
                    //  Add one day to iterate through whole week, next event will be assigned to next column
                    calendarInstance.add(Calendar.DAY_OF_MONTH, 1)
                    week = calendarInstance.time
                }
                // The resource tag is set only when the id set has exactly one id and a resource
                // with that id exists; otherwise the tag stays as the builder left it.
                calendarDays.add(builder.build().apply {
                    resourceIdsByType?.singleOrNull()?.also { resourceId ->
                        calendarResponse.resources?.find { it.id == resourceId }?.also {
                            tag = it
                        }
                    }
                })
            }
        }
        return calendarDays
    }

    /**
     * True when the resource's type differs from the filter's type, or when the id set is
     * non-empty and lacks the resource's id. A null or empty set therefore lets every resource of
     * the right type through.
     */
    private fun resourceNotIncludedInFilter(
        calendarFilter: CalendarFilter,
        resourceIdsByType: Set<Int>?,
        resource: CalendarResource
    ): Boolean = (resource.type !== calendarFilter.resourceType || (!resourceIdsByType.isNullOrEmpty() && !resourceIdsByType.contains(
        resource.id
    ))
            )


    /**
     * A null list adds nothing. A booking whose gapHoleStart and gapHoleEnd both parse to dates is
     * drawn as two events around the gap; any other booking is drawn as one event.
     */
    private fun addBookingsToCalendarDay(
        context: Context,
        builder: CalendarDay.Builder,
        bookings: List<Booking>?,
        position: Int,
        editionEnabled: Boolean
    ) {
        bookings?.forEach { booking ->
            booking.let { book ->
                if (DateFormatUtils.formatAsDate(book.gapHoleStart) != null && DateFormatUtils.formatAsDate(book.gapHoleEnd) != null) {
                    createGapHoleEvents(context, book, editionEnabled).let { pair ->
                        builder.addEvent(pair.first, position)
                        builder.addEvent(pair.second, position)
                    }
                } else {
                    createBookingEvent(context, book, editionEnabled = editionEnabled).run {
                        builder.addEvent(this, position)
                    }
                }
            }
        }
    }

    private fun addReservationsToCalendarDay(
        context: Context,
        builder: CalendarDay.Builder,
        reservations: List<Reservation>?,
        position: Int,
        editionEnabled: Boolean
    ) {
        reservations?.forEach { reservation ->
            builder.addEvent(
                createReservationEvent(context, reservation, editionEnabled),
                position
            )
        }
    }

    /**
     * Each free range becomes a BusinessClosedEvent with id 0 on selectedDay. An end of 00:00 is
     * moved to 23:59 of the same day, so the event never ends before it starts.
     */
    private fun addFreeHoursToCalendarDay(
        context: Context,
        builder: CalendarDay.Builder,
        freeHours: List<HoursWithoutDay>,
        selectedDay: Date,
        position: Int
    ) {
        freeHours.forEach { freeHour ->
            val startHour = freeHour.getFromHourAsHour()
            val endHour = freeHour.getTillHourAsHour()

            val freeHourFrom = DateHelper.setHourAndMinutes(
                selectedDay,
                startHour.hour,
                startHour.minute
            )

            val freeHourTo = if (endHour.hour == 0 && endHour.minute == 0) {
                //  if endHour is midnight, end the event at 23:59 of the selected day
                DateHelper.setHourAndMinutes(selectedDay, 23, 59)
            } else {
                DateHelper.setHourAndMinutes(
                    selectedDay,
                    endHour.hour,
                    endHour.minute
                )
            }

            // The break label is shown only for inner gaps, meaning ranges that neither start at
            // 00:00 nor end at 23:59 or 00:00. For working hours 09:00–12:00 and 13:00–17:00, the
            // free ranges 00:00–09:00 and 17:00–23:59 get an empty description, while 12:00–13:00
            // gets the break label.
            val isNotAllDayFree = (startHour.hour != 0 || startHour.minute != 0)
                    && (endHour.hour != 23 || endHour.minute != 59)
                    && (endHour.hour != 0 || endHour.minute != 0) //  if end hour is midnight, do not display break hour label
            builder.addEvent(
                BusinessClosedEvent(
                    id = 0,
                    startDate = freeHourFrom,
                    endDate = freeHourTo,
                    description = if (isNotAllDayFree) context.getString(R.string.break_label) else ""
                ), position
            )
        }
    }

    /**
     * Unlike the all-day case in WEEK mode, these time off events keep their reason and title
     * text.
     */
    private fun addTimeOffsToCalendarDay(
        context: Context,
        builder: CalendarDay.Builder,
        timeOffs: List<ResourceTimeOff>,
        selectedDay: Date,
        position: Int
    ) {
        timeOffs.forEach { timeOff ->
            builder.addEvent(
                createResourceTimeOffEvent(context, timeOff, selectedDay, false), position
            )
        }
    }

    /**
     * Each working range becomes a BusinessOpenEvent with id 0 and an empty description. It uses
     * the same midnight-to-23:59 rule as free hours.
     */
    private fun addWorkingHoursToCalendarDay(
        builder: CalendarDay.Builder,
        workingHours: List<HoursWithoutDay>,
        selectedDay: Date,
        position: Int
    ) {
        workingHours.forEach { workingHour ->
            val startHour = workingHour.getFromHourAsHour()
            val endHour = workingHour.getTillHourAsHour()

            val freeHourFrom = DateHelper.setHourAndMinutes(
                selectedDay,
                startHour.hour,
                startHour.minute
            )

            val freeHourTo = if (endHour.hour == 0 && endHour.minute == 0) {
                //  if endHour is midnight, end the event at 23:59 of the selected day
                DateHelper.setHourAndMinutes(selectedDay, 23, 59)
            } else {
                DateHelper.setHourAndMinutes(
                    selectedDay,
                    endHour.hour,
                    endHour.minute
                )
            }

            builder.addEvent(
                BusinessOpenEvent(id = 0, startDate = freeHourFrom, endDate = freeHourTo, description = ""), position
            )
        }
    }

    /**
     * Start and end take the time off's hours and minutes on the given date. skipTexts nulls both
     * description and title; WEEK mode does this for all-day time offs.
     */
    private fun createResourceTimeOffEvent(
        context: Context,
        timeOff: ResourceTimeOff,
        date: Date,
        skipTexts: Boolean
    ) = TimeOffEvent(
        id = 0,
        startDate = DateHelper.setHourAndMinutes(
            date,
            timeOff.fromHourAsHour.hour,
            timeOff.fromHourAsHour.minute
        ),
        endDate = DateHelper.setHourAndMinutes(
            date,
            timeOff.tillHourAsHour.hour,
            timeOff.tillHourAsHour.minute
        ),
        description = if (skipTexts) null else timeOff.reason,
        title = if (skipTexts) null else context.getString(R.string.time_off),
        allDay = timeOff.allDay
    )

    /**
     * Shows a partial-day time off as a reservation-style block. Setting editable to false keeps
     * it from being edited the way a real reservation can be.
     */
    private fun createReservationEventFromTimeOff(
        context: Context,
        timeOff: ResourceTimeOff,
        date: Date
    ) = ReservationEvent(
        id = 0,
        startDate = DateHelper.setHourAndMinutes(
            date,
            timeOff.fromHourAsHour.hour,
            timeOff.fromHourAsHour.minute
        ),
        endDate = DateHelper.setHourAndMinutes(
            date,
            timeOff.tillHourAsHour.hour,
            timeOff.tillHourAsHour.minute
        ),
        description = timeOff.reason,
        title = context.getString(R.string.time_off)
    ).apply {
        editable = false
    }

    /**
     * Both halves start as copies of the full booking, with the same id and tag. The first is cut
     * to end at gapHoleStart and the second to start at gapHoleEnd. For example, a booking from
     * 10:00 to 12:00 with a gap from 10:30 to 11:30 becomes 10:00–10:30 "(1/2)" and 11:30–12:00
     * "(2/2)".
     */
    private fun createGapHoleEvents(
        context: Context,
        booking: Booking,
        editionEnabled: Boolean
    ): Pair<BookingEvent, BookingEvent> {
        val bookingEventFirst = createBookingEvent(
            context,
            booking,
            serviceNameSuffix = "(1/2)",
            editionEnabled
        )
        bookingEventFirst.endDate = DateFormatUtils.formatAsDate(booking.gapHoleStart)

        val bookingEventSecond = createBookingEvent(
            context,
            booking,
            serviceNameSuffix = "(2/2)",
            editionEnabled
        )
        bookingEventSecond.startDate = DateFormatUtils.formatAsDate(booking.gapHoleEnd)
        return Pair(bookingEventFirst, bookingEventSecond)
    }

    /**
     * Walks the working ranges in list order and records each gap between the previous range's end
     * and the next one's start, so the list is expected to be ascending and non-overlapping. For
     * example, 09:00–12:00 and 13:00–17:00 give 00:00–09:00, 12:00–13:00 and 17:00–23:59. An empty
     * list gives the whole day.
     */
    private fun getFreeHoursFromWorkingHours(workingHours: List<HoursWithoutDay>): MutableList<HoursWithoutDay> {
        val freeHours = mutableListOf<HoursWithoutDay>()
        if (workingHours.isEmpty()) {
            //  if there are no working hours, all day is free
            freeHours.add(HoursWithoutDay("00:00", "23:59"))
        } else {
            // Create free hours from working hours for whole day
            var previousHour = "00:00" //  previous hour is always the end of last working hour

            workingHours.forEachIndexed { index, hour ->
                if (hour.getFromHourAsHour() != Hour(0)) {
                    freeHours.add(
                        HoursWithoutDay(
                            previousHour, hour.getFromHour()
                        )
                    )
                }
                //  after the last working hour the rest of the day is free
                if (index == workingHours.lastIndex && hour.getTillHourAsHour() < Hour(23, 59) && hour.getTillHourAsHour() != Hour(0)) {
                    freeHours.add(
                        HoursWithoutDay(
                            hour.getTillHour(), "23:59"
                        )
                    )
                }
                //  previous hour for next item is the end of current working hour
                previousHour = hour.tillHour
            }
        }
        return freeHours
    }

    /**
     * The customer name falls back to the walk-in string when it is null or empty. The description
     * is the service name, joined to a non-empty variant label with the COMMA_WITH_SPACE format,
     * followed directly by the suffix with no separator. With no variant, a booking of "Haircut"
     * and suffix "(1/2)" gives "Haircut(1/2)".
     */
    @JvmStatic
    fun createBookingEvent(
        context: Context,
        booking: Booking,
        serviceNameSuffix: String? = null,
        editionEnabled: Boolean
    ): BookingEvent {
        val customerName = booking.customer?.name?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.booking_customer_walk_in)
        val commonServiceName = booking.service?.name ?: ""
        val serviceDetails = buildString {
            (StringUtils.letNotEmpty(booking.service?.variantLabel) {
                StringUtils.format2Values(
                    commonServiceName,
                    it,
                    StringUtils.Format2Values.COMMA_WITH_SPACE
                )
            } ?: commonServiceName).also {
                append(it)
            }
            serviceNameSuffix?.let {
                StringUtils.letNotEmpty(it) { suffix ->
                    append(suffix)
                }
            }
        }
        return BookingEvent(
            id = IntUtils.zeroIfLessOrNull(booking.id),
            startDate = DateFormatUtils.formatAsDate(booking.bookedFrom),
            endDate = DateFormatUtils.formatAsDate(booking.bookedTill),
            description = serviceDetails,
            customerName = customerName,
            color = booking.service?.color ?: 0,
            paid = booking.paid,
            hasAddons = booking.hasAddons
        ).apply {
            tag = booking
            editable = editionEnabled
            // Only an explicit true counts; a null availableActions or change leaves the event not
            // changeable.
            changeable = booking.availableActions?.change == true
        }
    }

    /**
     * Editable only when editing is enabled and the application is not in offline mode. The
     * offline state is read once here, so events built earlier keep their value if that state
     * changes later.
     */
    @JvmStatic
    fun createReservationEvent(
        context: Context,
        reservation: Reservation,
        editionEnabled: Boolean
    ): ReservationEvent {
        return ReservationEvent(
            id = IntUtils.zeroIfLessOrNull(reservation.id),
            startDate = DateFormatUtils.formatAsDate(reservation.reservedFrom),
            endDate = DateFormatUtils.formatAsDate(reservation.reservedTill),
            description = reservation.reason,
            title = context.getString(R.string.event_reserve_time),
        ).apply {
            val reservationInOfflineMode = QuameraApplication.isInOfflineMode()
            editable = editionEnabled && !reservationInOfflineMode
            tag = reservation
        }
    }
}
