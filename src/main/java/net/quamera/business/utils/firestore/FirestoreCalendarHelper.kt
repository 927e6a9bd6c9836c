/*
 * Keeps a shared CalendarResponse state flow built from live Firestore data for the business
 * calendar. Four listeners feed business details, resources, per-resource day calendars and
 * business calendars into private state flows. A combine over those flows rebuilds the calendar on
 * every emission, turning raw events into bookings, reservations, working hours, time offs and
 * per-day agenda totals in the business time zone. A second pair of listeners can replace the
 * default pair for a week window chosen by the user, but only within seven weeks of the current
 * week. A companion-level timer measures how long a change made by a user takes to come back from
 * Firestore and reports it to Datadog.
 */
package net.quamera.business.utils.firestore

import com.google.firebase.Timestamp
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.TimeZone
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.business.Reservation
import net.quamera.business.lib.data.business.ResourceTimeOff
import net.quamera.business.lib.data.business.TimeOffReasonCode
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.appointment.BookingCustomer
import net.quamera.business.lib.data.business.appointment.BookingService
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.calendar.CalendarAgenda
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.lib.data.firestore.FirestoreBusinessCalendar
import net.quamera.business.lib.data.firestore.FirestoreBusinessDetails
import net.quamera.business.lib.data.firestore.FirestoreCalendarEvent
import net.quamera.business.lib.data.firestore.FirestoreCalendarEventType
import net.quamera.business.lib.data.firestore.FirestoreResource
import net.quamera.business.lib.data.firestore.FirestoreResourceCalendar
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.FirestoreResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.CalendarDataObservabilityUtils
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.base.utils.zeroIfNull

class FirestoreCalendarHelper(
    private val calendar: MutableStateFlow<CalendarResponse>,
    private val calendarWithinFirestoreRange: MutableStateFlow<Boolean>,
    private val scope: CoroutineScope,
    private val firestoreResolver: FirestoreResolver,
    private val cacheResolver: CacheResolver,
    private val resourcesResolver: ResourcesResolver,
    private val analyticsResolver: AnalyticsResolver,
    private val externalToolsResolver: ExternalToolsResolver,
    localizationHelperResolver: LocalizationHelperResolver,
) {
    /**
     * Captured once at construction; every range below is derived from this moment and is never
     * recomputed while the instance lives.
     */
    private val now = localizationHelperResolver.getCalendarInstance().time

    /**
     * Jobs for the default listeners, which take no range arguments. getCurrentCalendarsChanges
     * and listenToSelectedCalendars cancel them before starting replacements.
     */
    private var currentResourcesCalendarsJob: Job? = null
    private var currentBusinessCalendarsJob: Job? = null
    /**
     * Default window shown on load: from the first day of the current week to the value
     * getTwoWeeksLaterUTC gives for that day.
     */
    private val currentCalendarRange = Pair(
        CalendarUtils.getFirstDayOfWeekUTC(now),
        CalendarUtils.getTwoWeeksLaterUTC(CalendarUtils.getFirstDayOfWeekUTC(now).time)
    )

    /**
     * Jobs for listeners bound to a user-selected window. They write into the same state flows as
     * the default listeners, so only one pair should be live at a time.
     */
    private var selectedResourcesCalendarsJob: Job? = null
    private var selectedBusinessCalendarsJob: Job? = null
    private var selectedDay = now
    /**
     * Starts equal to the default window. It is swapped for a new window when the user moves
     * outside it, and reset when the user returns.
     */
    private var selectedCalendarRange = currentCalendarRange.copy()

    /**
     * Outer limit for live listening: seven weeks before and seven weeks after the first day of
     * the current week. Each side builds its own Calendar instance because apply mutates the
     * instance it is called on.
     */
    private var firestoreCalendarRange = Pair(
        CalendarUtils.getFirstDayOfWeekUTC(now).apply { add(Calendar.WEEK_OF_YEAR, -FIRESTORE_CALENDAR_WEEKS_RANGE) },
        CalendarUtils.getFirstDayOfWeekUTC(now).apply { add(Calendar.WEEK_OF_YEAR, FIRESTORE_CALENDAR_WEEKS_RANGE) }
    )

    /**
     * Set by the first rebuild that gets past the empty-input guard. It decides which
     * observability report updateCalendar sends.
     */
    private var initialDataLoaded = false
    /**
     * Passed unchanged to the outdated-duration report, so callers should set it before the next
     * rebuild they want tagged.
     */
    private var returningToCalendar = false

    /**
     * Raw inputs of the combine in init. Each starts empty, so the combine emits at once, but
     * updateCalendar ignores it until every input holds data.
     */
    private val businessDetails = MutableStateFlow<FirestoreBusinessDetails?>(null)
    private val resources = MutableStateFlow<List<FirestoreResource>>(emptyList())
    private val resourcesCalendars = MutableStateFlow<List<FirestoreResourceCalendar>>(emptyList())
    private val businessCalendars = MutableStateFlow<List<FirestoreBusinessCalendar>>(emptyList())

    fun updateReturningToCalendar(returningToCalendar: Boolean) {
        this.returningToCalendar = returningToCalendar
    }

    /**
     * Rebuilds the selected window from the first day of the week containing the given day, with
     * the same two-week span as the default window.
     */
    private fun updateSelectedCalendarRange(calendar: Calendar) {
        selectedCalendarRange = CalendarUtils.getFirstDayOfWeekUTC(calendar.time).let {
            it to CalendarUtils.getTwoWeeksLaterUTC(it.time)
        }
    }

    /**
     * Marks whether the current moment lies inside the Firestore window, starts the listeners,
     * then wires the combine that rebuilds the calendar. The combine runs in the given scope, so
     * it stops when that scope is cancelled.
     */
    init {
        calendarWithinFirestoreRange.update { _ ->
            withinRange(
                CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek(cacheResolver),
                firestoreCalendarRange
            )
        }

        getChanges()
        combine(
            businessDetails,
            resources,
            resourcesCalendars,
            businessCalendars
        ) { details, resourcesList, resourcesCalendarsList, businessCalendarsList ->
            updateCalendar(
                details?.location?.timeZone,
                resourcesList,
                resourcesCalendarsList,
                businessCalendarsList
            )
        }.launchIn(scope)
    }

    /**
     * Called when the user picks a day. Days inside the default window use the default listeners.
     * Days outside it but inside the Firestore window get range-bound listeners. Days outside the
     * Firestore window get no new listener here, and the shared flag reports false.
     */
    fun listenToSelectedCalendars(fromDay: Calendar) {
        selectedDay = fromDay.time
        calendarWithinFirestoreRange.update { withinRange(fromDay, firestoreCalendarRange) }
        // Example: a day three weeks ahead is inside the seven-week Firestore window but outside
        // the default window, so this branch runs.
        if (calendarWithinFirestoreRange.value && !withinRange(fromDay, currentCalendarRange)) {
            // If the day falls inside the window already being listened to, the running selected
            // listeners are kept, so browsing within one window does not resubscribe.
            if (!withinRange(fromDay, selectedCalendarRange)) {
                // All four jobs are cancelled first, so the default and selected listeners never
                // write into the shared flows at the same time.
                currentResourcesCalendarsJob?.cancel()
                currentBusinessCalendarsJob?.cancel()
                selectedResourcesCalendarsJob?.cancel()
                selectedBusinessCalendarsJob?.cancel()

                updateSelectedCalendarRange(fromDay)

                selectedResourcesCalendarsJob = scope.launch {
                    firestoreResolver.listenToResourcesCalendars(
                        selectedCalendarRange.first.time,
                        selectedCalendarRange.second.time,
                        cacheResolver.getCurrentStaffer()?.id.takeIf {
                            // The current staffer id is passed only when the user lacks the
                            // ALL_CALENDARS feature; otherwise null is passed.
                            !AccessLevelUtils.Feature.ALL_CALENDARS.isAccessible(
                                cacheResolver
                            )
                        }
                    ).collectLatest { updateSelectedResourcesCalendars(it) }
                }
                selectedBusinessCalendarsJob = scope.launch {
                    firestoreResolver.listenToBusinessCalendars(
                        selectedCalendarRange.first.time,
                        selectedCalendarRange.second.time
                    ).collectLatest { updateSelectedBusinessCalendars(it) }
                }
            }
        } else {
            // Leaving the selected window stops its listeners and resets the window. The default
            // listeners are restarted only if the day lies in the default window.
            selectedResourcesCalendarsJob?.cancel()
            selectedBusinessCalendarsJob?.cancel()

            selectedCalendarRange = currentCalendarRange

            if (withinRange(fromDay, currentCalendarRange)) {
                getCurrentCalendarsChanges()
            }
        }
    }

    /**
     * Business details and resources are listened to for the helper's lifetime. Only the calendar
     * listeners are ever cancelled or replaced.
     */
    private fun getChanges() {
        scope.launch {
            firestoreResolver.getBusinessDetailsChanges().collectLatest { updateBusinessDetails(it) }
        }
        scope.launch {
            firestoreResolver.getResourcesChanges().collectLatest { updateResources(it.orEmpty()) }
        }
        getCurrentCalendarsChanges()
    }

    /**
     * Cancels first so a restart never leaves two collectors writing into the same flows.
     */
    private fun getCurrentCalendarsChanges() {
        currentResourcesCalendarsJob?.cancel()
        currentBusinessCalendarsJob?.cancel()
        currentResourcesCalendarsJob = scope.launch {
            firestoreResolver.getResourcesCalendarsChanges().collectLatest { updateResourcesCalendars(it.orEmpty()) }
        }
        currentBusinessCalendarsJob = scope.launch {
            firestoreResolver.getBusinessCalendarsChanges().collectLatest { updateBusinessCalendars(it.orEmpty()) }
        }
    }

    /**
     * Rebuilds the whole calendar state from the latest snapshot of all four inputs. Resources
     * already in the state keep their other fields, with name and photo refreshed. Booking-derived
     * maps are replaced wholesale each time.
     */
    private fun updateCalendar(
        timeZone: String?,
        resources: List<FirestoreResource>,
        allResourcesEvents: List<FirestoreResourceCalendar>,
        businessEvents: List<FirestoreBusinessCalendar>
    ) {
        // Nothing is written until a time zone and every list are present, so partial snapshots
        // during startup never overwrite the state.
        if (timeZone.isNullOrEmpty() || resources.isEmpty() || allResourcesEvents.isEmpty() || businessEvents.isEmpty()) return

        // Runs before the rebuild so a pending user-action confirmation is matched against the raw
        // events, including inactive or deleted ones.
        confirmResourceCalendarEventReceived(allResourcesEvents)

        // Kept before the update so the reports below can compare the previous state with the new
        // one.
        val oldCalendar = calendar.value
        val allEventsByResourceId = allResourcesEvents.groupBy { it.resourceId }
        // Day keys come from the document id, so documents of different resources for the same day
        // share one agenda entry.
        val allEventsByDay = allResourcesEvents.groupBy { it.getDateKey() }
        // Only active, non-deleted events become bookings and reservations. The per-resource maps
        // below read each day's unfiltered events.
        val allEvents = allResourcesEvents.flatMap { it.events?.values ?: emptyList() }.filter { event ->
            event.additionalData?.status in BookingStatus.getActive()
                    && event.additionalData?.deleted == null
        }
        val allEventsType = allEvents.groupBy { it.type }

        val bookings = createBookings(allEventsType, timeZone)

        // Save received data to calendar
        calendar.update { currentCalendar ->
            currentCalendar.copy(
                resources = resources.map { flatResource ->
                    val calendarResource = currentCalendar.resources?.firstOrNull { it.id == flatResource.id }
                        ?.copy(name = flatResource.name, photoUrl = flatResource.photo?.url)
                        ?: flatResource.toCalendarResource()

                    // Per-resource maps keyed by day key. Each is rebuilt from scratch, so days
                    // that no longer have a document disappear.
                    val workingHours = mutableMapOf<String, List<HoursWithoutDay>>()
                    val timeOffs = mutableMapOf<String, List<ResourceTimeOff>>()
                    val bookingIds = mutableMapOf<String, List<Int>>()
                    val reservationIds = mutableMapOf<String, List<Int>>()
                    for (resourceCalendar in allEventsByResourceId[calendarResource.id].orEmpty()) {
                        val dateKey = resourceCalendar.getDateKey()
                        val eventsType = (resourceCalendar.events?.values ?: emptyList()).groupBy { it.type }
                        val breaks = buildList {
                            addAll(eventsType[FirestoreCalendarEventType.CLOSED_HOURS] ?: emptyList())
                            addAll(eventsType[FirestoreCalendarEventType.BREAK] ?: emptyList())
                        }
                        // Working hours are the gaps between consecutive closed hours and breaks
                        workingHours[dateKey] = if (breaks.any { it.allDay == true }) {
                            emptyList()
                        } else {
                            // Example: closed until 09:00, a break from 12:00 to 13:00, and closed
                            // from 18:00 give the pairs 09:00–12:00 and 13:00–18:00. A day with
                            // fewer than two such events gets no working hours.
                            breaks.sortedBy { it.from?.toDate() }.zipWithNext().map { (previous, next) ->
                                HoursWithoutDay(
                                    previous.till?.toStringDate(timeZone, DateFormatUtils.FORMAT_ONLY_TIME),
                                    next.from?.toStringDate(timeZone, DateFormatUtils.FORMAT_ONLY_TIME)
                                )
                            }
                        }
                        // Ids come from each day's unfiltered events, so a cancelled booking can
                        // still be listed here while being absent from the bookings map.
                        timeOffs[dateKey] = createTimeOffs(eventsType, timeZone)
                        bookingIds[dateKey] = createIds(eventsType, FirestoreCalendarEventType.BOOKING)
                        reservationIds[dateKey] = createIds(eventsType, FirestoreCalendarEventType.RESERVATION)
                    }
                    calendarResource.copy(
                        workingHours = workingHours,
                        bookingsIds = bookingIds,
                        reservationsIds = reservationIds,
                        timeOffs = timeOffs
                    )
                },
                reservations = createReservations(allEventsType, timeZone),
                agenda = createAgenda(allEventsByDay),
                openHoursCustomization = businessEvents.associate { cabin ->
                    cabin.id.orEmpty() to listOf(
                        listOfNotNull(
                            cabin.from?.toStringDate(timeZone, DateFormatUtils.FORMAT_ONLY_TIME),
                            cabin.till?.toStringDate(timeZone, DateFormatUtils.FORMAT_ONLY_TIME)
                        )
                    )
                },
                bookings = bookings,
            )
        }
        // After the first load, each rebuild reports how stale the previous bookings were relative
        // to the day selected on the calendar.
        if (initialDataLoaded) {
            CalendarDataObservabilityUtils.reportFirestoreCalendarDataOutdatedDuration(
                bookings = bookings,
                outdatedBookings = oldCalendar.bookings,
                dateSelectedOnCalendar = selectedDay,
                currentTime = System.currentTimeMillis(),
                returningToCalendar = returningToCalendar,
                cacheResolver = cacheResolver,
                analyticsResolver = analyticsResolver
            )
        } else {
            // The first full load is compared against whatever state existed before it. This runs
            // off the caller's dispatcher, so it may read calendar.value after later updates.
            scope.launch(Dispatchers.Default) {
                reportOutdatedCalendar(oldCalendar)
            }
            initialDataLoaded = true
        }
    }

    private fun updateBusinessDetails(value: FirestoreBusinessDetails?) {
        businessDetails.update { value }

        value?.location?.timeZone?.let {
            // Caches the business time zone under this key for readers that do not hold the
            // details flow. A null zone leaves the previous cached value in place.
            cacheResolver.setString("business_time_zone", it)
        }
    }

    private fun updateResources(value: List<FirestoreResource>) {
        resources.update { value }
    }

    private fun updateResourcesCalendars(value: List<FirestoreResourceCalendar>) {
        resourcesCalendars.update { value }
    }

    private fun updateBusinessCalendars(value: List<FirestoreBusinessCalendar>) {
        businessCalendars.update { value }
    }

    /**
     * Selected-window listeners deliberately write into the same flows as the default ones, so the
     * combine treats both sources the same.
     */
    private fun updateSelectedResourcesCalendars(value: List<FirestoreResourceCalendar>) {
        resourcesCalendars.update { value }
    }

    private fun updateSelectedBusinessCalendars(value: List<FirestoreBusinessCalendar>) {
        businessCalendars.update { value }
    }

    /**
     * Compares the state captured before the first load with the state now held in the calendar
     * flow.
     */
    private fun reportOutdatedCalendar(outdatedCalendar: CalendarResponse) {
        CalendarDataObservabilityUtils.reportMissingCalendarData(
            outdatedCalendar,
            calendar.value,
            externalToolsResolver
        )
    }

    /**
     * Formats a nullable timestamp in the given zone. A null timestamp yields an empty string, and
     * a null zone formats without changing the formatter's zone.
     */
    private fun Timestamp?.toStringDate(timeZone: String?, format: SimpleDateFormat = DateFormatUtils.FORMAT_STANDARD) =
        this?.toDate()?.let { date ->
            timeZone?.let {
                // The zone is set on the formatter instance that was passed in, so it stays set on
                // that shared instance for later calls.
                StringUtils.letNotEmpty(it) { zone ->
                    format.apply { this.timeZone = TimeZone.getTimeZone(zone) }.format(date)
                }
            } ?: format.format(date)
        }.orEmpty()

    /**
     * Both ends are inclusive, so a day equal to either boundary counts as inside.
     */
    private fun withinRange(target: Calendar, range: Pair<Calendar, Calendar>): Boolean =
        !target.before(range.first) && !target.after(range.second)

    /**
     * Drops the last underscore-separated segment of the document id, for example "A_B_C" becomes
     * "A_B". An id with no underscore is kept whole, and a null id gives an empty key.
     */
    private fun FirestoreResourceCalendar.getDateKey() = id?.substringBeforeLast("_").orEmpty()

    /**
     * Checks whether the event awaited after a user action has arrived. Appointment ids and
     * sub-booking ids are both matched, and the version must be at least the expected one, with
     * missing versions treated as 0.
     */
    private fun confirmResourceCalendarEventReceived(allResourcesEvents: List<FirestoreResourceCalendar>) {
        val allEvents = allResourcesEvents.flatMap { it.events?.values ?: emptyList() }
        val additionalData = allEvents.mapNotNull { it.additionalData }
        // Returns early when nothing is pending, so after a confirmation or timeout later
        // snapshots do no matching.
        if (additionalData.isEmpty() || resourceCalendarEventReceivalData == null) return

        additionalData.firstOrNull { eventData ->
            (eventData.appointmentId == resourceCalendarEventReceivalData?.id ||
                    eventData.subBookingId == resourceCalendarEventReceivalData?.id) &&
                    (eventData.version ?: 0L) >= (resourceCalendarEventReceivalData?.version ?: 0L)
        }?.also {
            // Cancelling the timeout job means the seven-second fallback report is skipped for
            // this event.
            resourceCalendarEventReceivalConfirmationJob?.cancel()
            // Calculate duration as now - action timestamp
            resourceCalendarEventActionTimestamp?.let { actionTimestamp ->
                val duration = Instant.now()
                    .minusMillis(actionTimestamp.toEpochMilli())
                // The subtraction gives an Instant whose epoch millis equal the elapsed time.
                // Example: an action stamped at 1000 ms with now at 1450 ms reports 450.
                externalToolsResolver.datadogReportRumCustomAction(
                    action = DatadogUtils.RumCustomAction.CALENDAR_FIRESTORE_UPDATE_ON_USER_ACTION,
                    attributes = createCustomActionAttributesForFirestoreCalendarEventReceival() +
                            mapOf(
                                DatadogUtils.RumCustomAttribute.CALENDAR_EVENT_FIRESTORE_UPDATE_DURATION
                                        to (duration.toEpochMilli())
                            )
                )
            }
            // Cleared only after the attributes above were built, since building them reads this
            // field.
            resourceCalendarEventReceivalData = null
        }
    }

    /**
     * Time offs of one resource-day, ordered by start. A null or empty reason code maps to an
     * empty string through the translation below.
     */
    private fun createTimeOffs(
        typeMap: Map<FirestoreCalendarEventType?, List<FirestoreCalendarEvent>>,
        timeZone: String?
    ) = (typeMap[FirestoreCalendarEventType.TIME_OFF] ?: emptyList())
        .sortedBy { it.from?.toDate() }
        .map { event ->
            ResourceTimeOff(
                fromHour = event.from?.toStringDate(timeZone, DateFormatUtils.FORMAT_ONLY_TIME),
                tillHour = event.till?.toStringDate(timeZone, DateFormatUtils.FORMAT_ONLY_TIME),
                allDay = event.allDay == true,
                reason = translateTimeOffReasonCode(event.additionalData?.timeOffReasonCode)
            )
        }

    /**
     * Collects sub-booking ids of the given event type and skips events without one. Duplicates
     * are kept.
     */
    private fun createIds(
        typeMap: Map<FirestoreCalendarEventType?, List<FirestoreCalendarEvent>>,
        type: FirestoreCalendarEventType,
    ) = typeMap[type].orEmpty().mapNotNull { it.additionalData?.subBookingId }

    /**
     * Returns null rather than an empty map when no booking events exist. Keys are the sub-booking
     * id as text, so a missing id becomes the key "null", and a later event with the same key
     * replaces an earlier one.
     */
    private fun createBookings(
        typeMap: Map<FirestoreCalendarEventType?, List<FirestoreCalendarEvent>>,
        timeZone: String?
    ) = typeMap[FirestoreCalendarEventType.BOOKING]
        ?.mapNotNull { event -> event.additionalData?.let { Pair(event, it) } }
        ?.filter { (event, eventData) -> event.hasValidDates(FirestoreCalendarEventType.BOOKING, eventData.subBookingId) }
        ?.associateBy({ it.second.subBookingId.toString() }) { (event, eventData) ->
            Booking(
                id = eventData.subBookingId,
                bookedFrom = event.from.toStringDate(timeZone),
                bookedTill = event.till.toStringDate(timeZone),
                service = BookingService(
                    id = eventData.service?.id,
                    name = eventData.service?.name,
                    variantLabel = eventData.service?.variantLabel,
                    color = eventData.service?.color.zeroIfLessOrNull()
                ),
                resources = eventData.resourcesIds?.map { Resource(id = it) },
                type = eventData.bookingType,
                status = eventData.status,
                customer = BookingCustomer(
                    id = eventData.customer?.id,
                    name = if (eventData.customer?.cleaned == true) resourcesResolver.getString(R.string.deleted_user)
                    else eventData.customer?.name,
                    photoUrl = eventData.customer?.photo?.url,
                ),
                availableActions = eventData.bookingActions,
                hasNote = eventData.hasNote == true,
                gapHoleStart = eventData.gapHoleStart.toStringDate(timeZone),
                gapHoleEnd = eventData.gapHoleEnd.toStringDate(timeZone),
                paid = eventData.paid == true,
                appointmentUid = eventData.appointmentId.zeroIfLessOrNull(),
                highlighted = eventData.highlighted == true,
                hasAddons = eventData.hasAddons == true,
                fromPromo = eventData.fromPromo == true,
                comboParentId = eventData.comboParentId,
                stafferRequestedByClient = eventData.stafferRequestedByClient == true,
                isQuameraGiftCardAppointment = eventData.isQuameraGiftCardAppointment == true,
                version = eventData.version ?: 0L,
            )
        }

    /**
     * Follows the same rules as createBookings: null when there are no reservation events, keyed
     * by sub-booking id text, with events lacking dates or additional data dropped.
     */
    private fun createReservations(
        typeMap: Map<FirestoreCalendarEventType?, List<FirestoreCalendarEvent>>,
        timeZone: String?
    ) = typeMap[FirestoreCalendarEventType.RESERVATION]
        ?.mapNotNull { event -> event.additionalData?.let { Pair(event, it) } }
        ?.filter { (event, eventData) -> event.hasValidDates(FirestoreCalendarEventType.RESERVATION, eventData.subBookingId) }
        ?.associateBy({ it.second.subBookingId.toString() }) { (event, eventData) ->
            Reservation(
                id = eventData.subBookingId,
                reservedFrom = event.from.toStringDate(timeZone),
                reservedTill = event.till.toStringDate(timeZone),
                reason = eventData.reservationReason,
                resources = eventData.resourcesIds?.map { Resource(id = it) },
            )
        }

    /**
     * Builds one agenda entry per day key across all resources. Events are filtered by status and
     * deletion, then deduplicated by appointment id, so a multi-resource appointment is counted
     * once.
     */
    private fun createAgenda(map: Map<String, List<FirestoreResourceCalendar>>) =
        map.mapValues { (_, allResourcesEvents) ->
            val events = allResourcesEvents.flatMap { it.events?.values ?: emptyList() }
                .filter { event -> event.additionalData?.status in BookingStatus.getActive() && event.additionalData?.deleted == null }
                .distinctBy { event -> event.additionalData?.appointmentId }

            // A missing totalValue counts as 0. With no cached currency, totalAmount is
            // null.
            CalendarAgenda(
                totalAmount =
                    cacheResolver.getCurrency()?.parseDouble(events.sumOf { event -> event.additionalData?.totalValue.zeroIfNull() }),
                appointments =
                    events.count { event -> event.type == FirestoreCalendarEventType.BOOKING }.zeroIfLessOrNull(),
                newCustomers =
                    events.count { event -> event.additionalData?.isFirstAppointment == true }.zeroIfLessOrNull(),
            )
        }

    /**
     * Returns whether both start and end are set. When either is missing, an IllegalStateException
     * naming the event is handed to ExceptionUtils.runSafeWithCrashRecording, and the boolean is
     * still returned.
     */
    private fun FirestoreCalendarEvent.hasValidDates(
        eventType: FirestoreCalendarEventType,
        eventId: Int?
    ) = (from != null && till != null).apply {
        if (not()) ExceptionUtils.runSafeWithCrashRecording {
            throw IllegalStateException(
                "Invalid dates of $eventType event $eventId: from=${this@hasValidDates.from}, till=${this@hasValidDates.till}"
            )
        }
    }

    /**
     * The when covers null and every enum constant, so adding a constant to TimeOffReasonCode
     * requires a new branch here before this compiles.
     */
    private fun translateTimeOffReasonCode(code: TimeOffReasonCode?) = resourcesResolver.getString(
        when (code) {
            null -> R.string.empty
            TimeOffReasonCode.PERSONAL_DAY -> R.string.time_off_reason_personal_day
            TimeOffReasonCode.SICK_DAY -> R.string.time_off_reason_sick_day
            TimeOffReasonCode.VACATION -> R.string.time_off_reason_vacation
            TimeOffReasonCode.TRAINING -> R.string.time_off_reason_training
            TimeOffReasonCode.NO_SHOW -> R.string.time_off_reason_no_show
            TimeOffReasonCode.LATE -> R.string.time_off_reason_late
            TimeOffReasonCode.EARLY -> R.string.time_off_reason_early
            TimeOffReasonCode.OTHER -> R.string.time_off_reason_other
        }
    )

    companion object {
        // Weeks on each side of the current week used for the Firestore window.
        private const val FIRESTORE_CALENDAR_WEEKS_RANGE = 7
        // Companion fields are shared by every instance of this helper in the process, so only one
        // user-action confirmation can be pending at a time.
        private var resourceCalendarEventReceivalConfirmationJob: Job? = null
        private var resourceCalendarEventActionTimestamp: Instant? = null
        private var resourceCalendarEventReceivalData: CalendarDataObservabilityUtils.CalendarEventReceivalData? = null

        /**
         * Starts the confirmation process for the reception of a calendar event from user action.
         * It checks if the confirmation job is active and if not, it sets the event data
         * and triggers the confirmation job.
         *
         * @param data The event data to be confirmed [CalendarDataObservabilityUtils.CalendarEventReceivalData].
         * @param externalToolsResolver [ExternalToolsResolver].
         * @param dispatcher [CoroutineDispatcher] on which the confirmation job will run.
         */
        @JvmOverloads
        fun startResourceCalendarEventReceivalConfirmation(
            data: CalendarDataObservabilityUtils.CalendarEventReceivalData,
            externalToolsResolver: ExternalToolsResolver,
            dispatcher: CoroutineDispatcher = Dispatchers.Default
        ) {
            // While a confirmation is pending, new requests are ignored; their data and timestamp
            // do not replace the pending ones.
            if (resourceCalendarEventReceivalConfirmationJob?.isActive == true) return
            resourceCalendarEventReceivalData = data
            resourceCalendarEventActionTimestamp = Instant.now()
            // Fallback job: if no matching event arrives within the delay, the report uses the
            // delay itself, 7000 ms, as the duration and then clears the pending data.
            resourceCalendarEventReceivalConfirmationJob =
                CoroutineScope(dispatcher).launch(block = {
                    delay(CALENDAR_EVENT_RECEIVAL_CONFIRMATION_DELAY)
                    // No matching event arrived within the confirmation delay
                    externalToolsResolver.datadogReportRumCustomAction(
                        action = DatadogUtils.RumCustomAction.CALENDAR_FIRESTORE_UPDATE_ON_USER_ACTION,
                        attributes = createCustomActionAttributesForFirestoreCalendarEventReceival() +
                                mapOf(
                                    DatadogUtils.RumCustomAttribute.CALENDAR_EVENT_FIRESTORE_UPDATE_DURATION
                                            to CALENDAR_EVENT_RECEIVAL_CONFIRMATION_DELAY.inWholeMilliseconds
                                )
                    )
                    resourceCalendarEventReceivalData = null
                })
        }

        /**
         * Values that are not known are left out.
         */
        internal fun createCustomActionAttributesForFirestoreCalendarEventReceival(): Map<DatadogUtils.RumCustomAttribute, Any> =
            buildMap {
                // Reads the shared pending data, so callers must use it before that data is
                // cleared.
                resourceCalendarEventReceivalData?.id?.let { put(DatadogUtils.RumCustomAttribute.CALENDAR_EVENT_ID, it) }
                resourceCalendarEventReceivalData?.eventType?.value?.let { put(DatadogUtils.RumCustomAttribute.CALENDAR_EVENT_TYPE, it) }
                resourceCalendarEventReceivalData?.actionType?.value?.let { put(DatadogUtils.RumCustomAttribute.CALENDAR_EVENT_ACTION_TYPE, it) }
            }

        private suspend fun startResourceCalendarEventReceivalConfirmation(externalToolsResolver: ExternalToolsResolver) =
            coroutineScope {
                delay(CALENDAR_EVENT_RECEIVAL_CONFIRMATION_DELAY)
                externalToolsResolver.datadogReportRumCustomAction(
                    DatadogUtils.RumCustomAction.CALENDAR_FIRESTORE_LACK_OF_UPDATES,
                    createCustomActionAttributesForFirestoreCalendarEventReceival(),
                )
            }

        // Timeout for confirming that a user's change arrived through Firestore. It is also the
        // duration reported when the change never arrives.
        internal val CALENDAR_EVENT_RECEIVAL_CONFIRMATION_DELAY: Duration = 7.seconds
    }
}
