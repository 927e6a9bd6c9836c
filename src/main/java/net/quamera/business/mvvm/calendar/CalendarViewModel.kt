/*
 * Runs the calendar and agenda screen: it loads business details, resources, changed dates and
 * week calendar data through chained requests, and publishes the results through state flows
 * exposed as LiveData. It also turns drag-and-drop moves into reschedule requests. start must run
 * before anything else, because it reads the feature flags and builds the week cache, the optional
 * Firestore helper and the calendar bar helper, and then it begins waitlist polling. A full load
 * goes requestBusinessDetails, then requestResources or requestCalendarChanged, then
 * refreshCalendar and requestCalendar, and the result lands in updateCalendar. A reschedule stores
 * a pending RescheduleData, asks the user through dialogs, and then handlePendingReschedule sends
 * it; staffer and conflict prompts retry from the same pending data.
 */
package net.quamera.business.mvvm.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Date
import net.quamera.business.R
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.calendar.data.CalendarDay
import net.quamera.business.calendar.data.CalendarMode
import net.quamera.business.calendar.data.EventsDisplayMode
import net.quamera.business.calendar.data.calendarevents.CalendarEvent
import net.quamera.business.calendar.schedule.data.ScheduleMode
import net.quamera.business.calendar.util.DateHelper
import net.quamera.business.data.CalendarWeeksData
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.CalendarChangedDatesRequest
import net.quamera.business.lib.connection.request.business.CalendarDataRequest
import net.quamera.business.lib.connection.request.business.DragSubbookingRequest
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest
import net.quamera.business.lib.connection.request.business.ReservationDetailsRequest
import net.quamera.business.lib.connection.request.business.UpdateReservationRequest
import net.quamera.business.lib.connection.request.business.calendar.CalendarWaitlistRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.schedule.ShiftRequest
import net.quamera.business.lib.connection.response.business.AppointmentResponse
import net.quamera.business.lib.connection.response.business.CalendarChangedDatesResponse
import net.quamera.business.lib.connection.response.business.DragSubbookingResponse
import net.quamera.business.lib.connection.response.business.ReservationResponse
import net.quamera.business.lib.connection.response.business.calendar.CalendarWaitlistResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.BookingType
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.Reservation
import net.quamera.business.lib.data.business.ReservationParams
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfo
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.appointment.DragSubbookingParams
import net.quamera.business.lib.data.business.calendar.CalendarWaitlistResult
import net.quamera.business.lib.data.calendar.CalendarFilter
import net.quamera.business.lib.data.calendar.CalendarResource
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.LoggedInUserNavigatorViewModel
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.business.mvvm.appointment.AppointmentEditViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.AppointmentCancelOrUpdateParams
import net.quamera.business.mvvm.base.data.ReserveTimeParams
import net.quamera.business.mvvm.base.data.viewparams.NoConnectionParams
import net.quamera.business.mvvm.calendarwaitlist.CalendarWaitlistViewModel
import net.quamera.business.mvvm.calendarwaitlist.CalendarWaitlistViewModelOld
import net.quamera.business.mvvm.copilot.CopilotViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.notifications.NotificationsViewModel
import net.quamera.business.mvvm.schedulemanagement.ResourceTimeOffDetailsViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.CalendarBarHelper
import net.quamera.business.utils.CalendarDataObservabilityUtils
import net.quamera.business.utils.CalendarDataUtils
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.DateUtilsNew
import net.quamera.business.utils.EventTimeUtils
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.features.copilot.CopilotEventSource
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.firestore.FirestoreCalendarHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.ListUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.banners.CalendarBarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

/**
 * Screen state lives in public vars that code outside this class reads and sets. Server data
 * leaves through the private MutableStateFlow and public LiveData pairs below.
 */
class CalendarViewModel : BaseViewModel<CalendarViewModel.EntryDataObject>() {
    /**
     * forcedEventsDisplayMode overrides the cached agenda choice in start. isFirstStart is copied
     * into the view model and later passed to LoggedInUserNavigatorViewModel when the first
     * calendar loads.
     */
    class EntryDataObject @JvmOverloads constructor(
        val businessId: Int,
        val isFirstStart: Boolean = false,
        val forcedEventsDisplayMode: EventsDisplayMode? = null,
        val selectedCalendar: Calendar? = null
    ) : BaseEntryDataObject(NavigationUtils.FragmentStartParams.CALENDAR)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Pause between waitlist polls in milliseconds, so 90_000 is 90 seconds. The loop in
         * requestCalendarWaitlistWithPolling waits this long before each poll, so the first poll
         * comes 90 seconds after the initial request.
         */
        private const val CALENDAR_WAITLIST_POLLING_DELAY = 90_000L
    }

    /**
     * Created in start with _calendarBarParams as its output. requestBusinessDetails asks it to
     * show the bar from the marketplace visibility and hidden-in-search values.
     */
    var calendarBarHelper: CalendarBarHelper? = null
    /**
     * Null unless both Firestore flags were on in start. When it is null, every call made through
     * it here does nothing.
     */
    private var firestoreCalendarHelper: FirestoreCalendarHelper? = null

    /**
     * Chooses between calendar and agenda. The choice decides which selected date is refreshed,
     * where a new event starts, whether a resource is preselected, and which screen name analytics
     * receive.
     */
    var eventsDisplayMode: EventsDisplayMode = EventsDisplayMode.CALENDAR
    /**
     * Sent with each changed-dates request. It takes the response timestamp only when no dates
     * changed, and it takes the calendar response timestamp after every successful
     * requestCalendar.
     */
    var calendarChangedTimestamp: Long = 0
    /**
     * When true, handleCalendarChanged refreshes even if the selected week is cached. Every
     * handleCalendarChanged call resets it to false, whether or not a refresh ran.
     */
    var forceCalendarRefresh: Boolean = false
    /**
     * updateReturningToCalendar keeps this in step with the Firestore helper. It is passed to the
     * outdated-data metrics and reset to false after each successful calendar load.
     */
    var returningToCalendar: Boolean = false

    var calendarWeeksData: CalendarWeeksData? = null
    var calendarFilter: CalendarFilter? = null

    private var firestoreEnabled: Boolean = false
    private var firestoreCalendarIntegrationEnabled: Boolean = false
    /**
     * handleCalendarChanged sets this to whether an event is waiting to be highlighted. A
     * successful appointment reschedule sets it to false.
     */
    var clearCalendarScrollX: Boolean = true
    var calendarSelectedDate: Calendar? = null
    var agendaSelectedDate: Calendar? = null
    /**
     * Set from the saved booking or reservation after a reschedule, and cleared when a calendar
     * request fails. A non-null id makes the next changed-dates refresh set clearCalendarScrollX
     * to true.
     */
    var eventToHighlightId: Int? = null
    var eventToHighlightDate: Date? = null

    /**
     * Armed after business details load. The next successful requestCalendar consumes it and opens
     * LoggedInUserNavigatorViewModel once.
     */
    var launchLoggedInUserNavigator: Boolean = false
    /**
     * Guards reportDataDogCalendarLoadAction so that only the first load outcome of this view
     * model is reported.
     */
    private var datadogCalendarLoadActionReported: Boolean = false
    /**
     * These flags are recomputed from the cache after business details load. Callers then pass
     * them back into the new-event methods as arguments.
     */
    var hasOnlyOneStaffer: Boolean = false
    var isCurrentStafferTheOnlyOne: Boolean = false
    var hasNoAppliances: Boolean = false
    /**
     * Null until requestResources succeeds. requestBusinessDetails treats null as the sign that
     * resources must be fetched before the changed-dates request. appliances becomes an empty list
     * when none come back, but staffers stays null when the business has no staff members.
     */
    var staffers: List<Resource>? = null
    var appliances: List<Resource>? = null
    /**
     * Set to null when a calendar request fails.
     */
    var calendarDays: List<CalendarDay>? = null
    /**
     * Reset to false whenever a calendar response or failure is handled.
     */
    var agendaLoading: Boolean = false
    /**
     * Start, end and resource for the next new appointment, time reservation or time off.
     * setupParametersForNewEvent fills them only when a caller asks for it; otherwise the values
     * from an earlier setup are reused.
     */
    var newEventStart: Date? = null
    var newEventEnd: Date? = null
    var newEventResource: CalendarResource? = null

    /**
     * Record which aspects a drag changed. They go into the analytics event after a successful
     * appointment or reservation reschedule.
     */
    var dragAndDropTimeChanged: Boolean = false
    var dragAndDropDurationChanged: Boolean = false
    var dragAndDropResourceChanged: Boolean = false
    /**
     * Details of the repeating appointment being dragged, filled by
     * requestGetAndHandleRepeatingAppointmentDetails. Each reschedule clears it first, so details
     * from an earlier drag are not reused.
     */
    private var repeatingAppointmentToDrag: AppointmentDetails? = null
    /**
     * Whether the booking reschedule asks to notify the customer. It is computed for each drag,
     * can be overwritten by navigateToFutureAppointmentCancelOrUpdateConfirmDialog, and is read
     * when handlePendingReschedule builds the booking params.
     */
    internal var showNotifyAboutReschedule: Boolean = false

    private var isFirstStart: Boolean = false

    /**
     * The drag waiting for confirmation, set by rescheduleCalendarEvent. Every confirm and retry
     * path reads it again, so a retry resends the same move.
     */
    private var pendingRescheduleData: RescheduleData? = null

    /**
     * The current polling loop. requestCalendarWaitlistWithPolling cancels it before storing a new
     * one, so this field refers to at most one running loop.
     */
    private var waitlistPollingJob: Job? = null

    /**
     * Posted after each successful business details load.
     */
    private val _refreshMenuEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val refreshMenuEvent: LiveData<Event<Unit>>
        get() = _refreshMenuEvent

    /**
     * Shared with FirestoreCalendarHelper, which receives it in start. It keeps its initial false
     * when no helper exists.
     */
    private val calendarWithinFirestoreRange: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * True when the API has to be polled: either the calendar is outside the Firestore range or
     * one of the Firestore flags is off. Example: both flags on and within range gives !true ||
     * !true || !true, which is false. The success handlers then skip their API reloads.
     */
    private val _calendarApiPollingEnabled: StateFlow<Boolean> = calendarWithinFirestoreRange
        .mapAsStateInViewModelScope(false, false) { withinRange -> !withinRange || !firestoreEnabled || !firestoreCalendarIntegrationEnabled }
    val calendarApiPollingEnabled: LiveData<Boolean> = _calendarApiPollingEnabled.asLiveData()

    /**
     * Latest calendar, starting as an empty CalendarResponse. updateCalendar writes it, and so may
     * FirestoreCalendarHelper, which receives this flow in start. handlePendingReschedule reads
     * its resources to look up resource types.
     */
    private val _calendar: MutableStateFlow<CalendarResponse> = MutableStateFlow(CalendarResponse())
    /**
     * The null initial state is filtered out, so observers receive only real calendar values.
     */
    val calendar: LiveData<CalendarResponse> =
        _calendar.stateInViewModelScope(null).filterNotNull().asLiveData()

    /**
     * Waitlist entries shown on the calendar. requestCalendarWaitlistWithPolling either replaces
     * or merges this list.
     */
    private val _calendarWaitlist: MutableStateFlow<List<CalendarWaitlistResult>> =
        MutableStateFlow(emptyList())
    val calendarWaitlist: LiveData<List<CalendarWaitlistResult>> =
        _calendarWaitlist.stateInViewModelScope(emptyList()).asLiveData()

    /**
     * True from swipeRefresh until handleCalendarReceived handles the response or failure.
     */
    private val _swipeRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val swipeRefreshing: LiveData<Boolean> = _swipeRefreshing.asLiveData()

    /**
     * Written by CalendarBarHelper, which receives this flow in start.
     */
    private val _calendarBarParams: MutableStateFlow<CalendarBarParams?> = MutableStateFlow(null)
    val calendarBarParams: LiveData<CalendarBarParams?> = _calendarBarParams.asLiveData()

    var calendarMode: CalendarMode = CalendarMode.DAY

    /**
     * Initial data is not marked as loaded in init. updateCalendar marks it after the first
     * calendar arrives, whether that is a real response or the empty fallback after a failure.
     */
    override fun setInitialDataLoadedInInit(): Boolean = false

    /**
     * The flags, the week cache and both helpers are set up here, and the helpers are handed the
     * shared flows. Other methods rely on this, so it must run first.
     */
    override fun start(data: EntryDataObject) {
        isFirstStart = data.isFirstStart
        firestoreEnabled =
            externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_PROVIDER_FIRESTORE)
        firestoreCalendarIntegrationEnabled =
            externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CALENDAR_FIRESTORE_INTEGRATION)

        // A forced mode wins. Otherwise the cached agenda_last_visible flag selects agenda, and
        // calendar is the default when that flag was never stored.
        eventsDisplayMode = data.forcedEventsDisplayMode ?: if (cacheResolver.getBoolean(
                "agenda_last_visible", false
            )
        ) {
            EventsDisplayMode.AGENDA
        } else {
            EventsDisplayMode.CALENDAR
        }

        // Week data cache backed by cacheResolver. handleCalendarChanged clears entries from it,
        // and getStartDateForNewEvent reads open hours from it.
        calendarWeeksData = CalendarWeeksData(cacheResolver)

        // Built only when both flags are on. The polling mapping also treats either flag being off
        // as API-polling mode.
        firestoreCalendarHelper = if (firestoreEnabled && firestoreCalendarIntegrationEnabled) {
            FirestoreCalendarHelper(
                calendar = _calendar,
                calendarWithinFirestoreRange = calendarWithinFirestoreRange,
                scope = viewModelScope,
                firestoreResolver = firestoreResolver,
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver,
                analyticsResolver = analyticsResolver,
                externalToolsResolver = externalToolsResolver,
                localizationHelperResolver = localizationHelperResolver,
            )
        } else {
            null
        }

        // The helper is given eventsDisplayMode as it is at this moment; later changes to the
        // field are not passed to it here.
        calendarBarHelper =
            CalendarBarHelper(
                viewModel = this,
                paramsState = _calendarBarParams,
                businessId = getBusinessId(),
                eventsDisplayMode = eventsDisplayMode,
                cacheResolver = cacheResolver,
                localizationHelperResolver = localizationHelperResolver,
                analyticsResolver = analyticsResolver,
                resourcesResolver = resourcesResolver,
                externalToolsResolver = externalToolsResolver,
            )

        // Starts the first waitlist load and its polling loop. Nothing happens if the waitlist
        // flag or the access check fails.
        requestCalendarWaitlistWithPolling()
    }

    /**
     * Each new calendar goes to the flow first, then into the week cache, and then initial data is
     * marked as loaded. Both the success and the failure paths of requestCalendar come through
     * here.
     */
    fun updateCalendar(calendarResponse: CalendarResponse) {
        _calendar.update { calendarResponse }
        calendarWeeksData?.handleNewCalendarWeekData(calendarResponse)
        setInitialDataLoaded()
    }

    /**
     * Keeps the local flag and the Firestore helper's copy equal. Without a helper, only the field
     * changes.
     */
    fun updateReturningToCalendar(returningToCalendar: Boolean) {
        this.returningToCalendar = returningToCalendar

        firestoreCalendarHelper?.updateReturningToCalendar(returningToCalendar = returningToCalendar)
    }

    /**
     * Has an effect only when the Firestore helper exists.
     */
    fun listenToSelectedCalendars(fromDay: Calendar) {
        firestoreCalendarHelper?.listenToSelectedCalendars(fromDay)
    }

    /**
     * Looks only at the first error of a RequestConnectionException. If that error's field is
     * staffer_id, it shows the assign-staffer dialog: continue runs
     * onStafferNotAssignedErrorConfirm and go back does nothing. Otherwise an HTTP 409 shows the
     * conflict dialog with that error's notices and the repeating info, and wires confirm and
     * decline to the given callbacks. Any other error shows no dialog.
     */
    private fun parseResponseException(
        response: BaseResponse,
        repeatingAppointmentToDragInfo: AppointmentRepeatingInfo?,
        onStafferNotAssignedErrorConfirm: () -> Unit,
        onConflictErrorConfirm: () -> Unit,
        onConflictErrorCancel: () -> Unit,
    ): Boolean {      // Returns true if it's staffer_id error
        val requestConnectionException = response.exception as? RequestConnectionException
        val error = requestConnectionException?.errors?.firstOrNull()

        if (error?.field == "staffer_id") {
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    image = null,
                    getString(R.string.booking_service_assign_staffer),
                    paragraph = getString(R.string.booking_service_assign_staffer_description),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.continue_label),
                        onClick = onStafferNotAssignedErrorConfirm,
                    ),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.go_back),
                        type = ActionButtonParams.Type.Secondary(
                            secondaryColor = ActionButtonParams.SecondaryColor.White,
                        ),
                        onClick = {},
                    ),
                ),
            )
            return true
        } else {
            // Only a 409 gets the conflict dialog, and this path still returns false.
            if (response.httpStatusCode == 409) {
                val errorNotices = error?.notices

                AppointmentUtils.showConflictConfirmDialog(
                    viewModel = this,
                    resourcesResolver = resourcesResolver,
                    localizationHelperResolver = localizationHelperResolver,
                    repeatingInfo = repeatingAppointmentToDragInfo,
                    notices = errorNotices,
                    isNewBooking = false,
                    confirmedCallback = onConflictErrorConfirm,
                    declinedCallback = onConflictErrorCancel,
                )
            }
        }
        return false
    }

    /**
     * Opens opening hours only when online and when schedule management is accessible. If no date
     * was tapped, the calendar instance from localizationHelperResolver is used as it is.
     */
    fun onCalendarEventHoursClick(selectedDate: Date?) {
        if (!cacheResolver.isInOfflineMode() &&
            AccessLevelUtils.Feature.SCHEDULE_MANAGEMENT.isAccessible(cacheResolver)
        ) {
            reportCalendarSettingsAction("opening_hours_clicked")
            val calendarInstance = localizationHelperResolver.getCalendarInstance()

            selectedDate?.let { calendarInstance.time = it }
            sendInViewModelScope(goToOpeningCalendarEvent, calendarInstance)
        }
    }

    /**
     * Ignored in offline mode. Without customer access, the tap falls back to appointment details.
     * With access but no customer id, nothing opens.
     */
    fun onCalendarEventCustomerClick(booking: Booking) {
        if (!cacheResolver.isInOfflineMode()) {
            reportCalendarSettingsAction("client_clicked")
            if (!AccessLevelUtils.Feature.CUSTOMERS.isAccessible(cacheResolver)) {
                navigateTo(AppointmentDetailsViewModel.EntryDataObject.Normal(booking.appointmentUid))
            } else {
                booking.customer?.id?.let { id ->
                    navigateTo(
                        CustomerDetailsActivity.EntryDataObject(
                            customerId = id,
                            entrySource = AnalyticsConstants.CustomerDetailsEntrySource.AGENDA_VIEW,
                        )
                    )
                }
            }
        }
    }

    /**
     * Ignored in offline mode; otherwise it reports the tap and opens the appointment details.
     */
    fun onCalendarEventAppointmentClick(booking: Booking) {
        if (!cacheResolver.isInOfflineMode()) {
            reportCalendarSettingsAction("cal_event_card_clicked")
            navigateTo(AppointmentDetailsViewModel.EntryDataObject.Normal(appointmentUid = booking.appointmentUid))
        }
    }

    /**
     * Only the old waitlist screen receives the tapped day's list. The enhanced screen is opened
     * with an empty entry object.
     */
    fun onCalendarEventWaitlistBadgeClick(calendarDayWaitlist: List<CalendarWaitlistResult>) {
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_WAITLIST_ENHANCEMENT)) {
            navigateTo(CalendarWaitlistViewModel.EntryDataObject())
        } else {
            navigateTo(CalendarWaitlistViewModelOld.EntryDataObject(calendarDayWaitlist))
        }
    }

    /**
     * Unlike most navigation methods here, this one has no offline check.
     */
    fun onCopilotClick() {
        reportCalendarSettingsAction("copilot_clicked")

        navigateTo(CopilotViewModel.EntryDataObject(CopilotEventSource.CALENDAR))
    }

    /**
     * Stores the move as pending data before any dialog, because every confirm path later sends it
     * from there. A repeating booking first fetches the appointment details. A combo booking shows
     * the combo dialog. Any other booking posts the cancel-or-update event with the notify flag
     * and whether it is a customer booking. A reservation shows the plain reschedule dialog.
     * Cancelling calls removeNewCreatedResizableView and then updateCalendar. Tags of any other
     * type do nothing.
     */
    fun rescheduleCalendarEvent(
        calendarEvent: CalendarEvent,
        destinationResource: CalendarResource,
        startDate: Date,
        endDate: Date,
        getCalendarDataForCurrentPeriod: () -> Unit,
        removeNewCreatedResizableView: () -> Unit,
        updateCalendar: () -> Unit,
    ) {
        // Cleared so that a repeating appointment from an earlier drag cannot decide the
        // future-appointments question for this one.
        repeatingAppointmentToDrag = null
        when (val calendarEventTag = calendarEvent.tag) {
            is Booking -> {
                pendingRescheduleData = RescheduleData.BookingRescheduleData(
                    booking = calendarEventTag,
                    resource = destinationResource,
                    startDate = startDate,
                    endDate = endDate,
                )
                // The repeating case stops here. Its notify flag and its dialog event come from
                // requestGetAndHandleRepeatingAppointmentDetails once the details arrive.
                calendarEventTag.repeatingBooking?.let {
                    requestGetAndHandleRepeatingAppointmentDetails(appointmentUid = calendarEventTag.appointmentUid)
                } ?: run {
                    // Here isRepeating is false, so with a customer and a changed start, the flag
                    // is the opposite of the auto-notify config.
                    showNotifyAboutReschedule = shouldShowNotifyAboutReschedule(
                        customerId = calendarEventTag.customer?.id,
                        currentAppointmentDate = calendarEventTag.bookedFromAsDate,
                        rescheduleStartDate = startDate,
                        isRepeating = false,
                    )

                    // Confirming the combo dialog sends with updateComboBookings false. The path
                    // through navigateToFutureAppointmentCancelOrUpdateConfirmDialog instead sets
                    // it from comboParentId.
                    calendarEventTag.comboParentId?.let {
                        navigateToComboRescheduleConfirmDialog(
                            onConfirm = {
                                handlePendingReschedule(
                                    updateFutureAppointments = false,
                                    updateComboBookings = false,
                                    getCalendarDataForCurrentPeriod = getCalendarDataForCurrentPeriod,
                                    removeNewCreatedResizableView = removeNewCreatedResizableView,
                                    updateCalendar = updateCalendar,
                                )
                            },
                            onCancel = {
                                removeNewCreatedResizableView()
                                updateCalendar()
                            },
                        )
                    } ?: run {
                        // Non-combo, non-repeating bookings go through the cancel-or-update event
                        // instead of a dialog shown from here.
                        goToAppointmentCancelOrUpdateDialogEvent.postEvent(
                            AppointmentCancelOrUpdateParams(
                                showNotifyAboutReschedule,
                                calendarEventTag.type == BookingType.CUSTOMER,
                            )
                        )
                    }
                }
            }

            is Reservation -> {
                pendingRescheduleData = RescheduleData.TimeReservationRescheduleData(
                    reservation = calendarEventTag,
                    resource = destinationResource,
                    startDate = startDate,
                    endDate = endDate,
                )
                // Reset so that a value left over from an earlier booking drag does not stay set.
                showNotifyAboutReschedule = false

                navigateToTimeReservationRescheduleConfirmDialog(
                    onConfirm = {
                        handlePendingReschedule(
                            updateFutureAppointments = false,
                            updateComboBookings = false,
                            getCalendarDataForCurrentPeriod = getCalendarDataForCurrentPeriod,
                            removeNewCreatedResizableView = removeNewCreatedResizableView,
                            updateCalendar = updateCalendar,
                        )
                    },
                    onCancel = {
                        removeNewCreatedResizableView()
                        updateCalendar()
                    },
                )
            }
        }
    }

    /**
     * Sends the pending move, if there is one. Bookings and reservations without an id are skipped
     * without any message. showNotifyAboutReschedule is read at call time, so a change made before
     * confirming is included.
     */
    internal fun handlePendingReschedule(
        updateFutureAppointments: Boolean,
        updateComboBookings: Boolean,
        getCalendarDataForCurrentPeriod: () -> Unit,
        removeNewCreatedResizableView: () -> Unit,
        updateCalendar: () -> Unit,
    ) {
        pendingRescheduleData?.let { rescheduleData ->
            when (rescheduleData) {
                is RescheduleData.BookingRescheduleData -> {
                    // The destination type decides which field is filled. A staff member gives
                    // stafferId, a resource gives applianceId, and any other type sends neither.
                    // Example: dropping on staff member 7 sends stafferId 7 and applianceId null.
                    rescheduleData.booking.id?.let { subbookingId ->
                        val (staferId, resourceId) = rescheduleData.resource.let { calendarResource ->
                            when (calendarResource.type) {
                                ResourceType.STAFF_MEMBER -> calendarResource.id to null
                                ResourceType.RESOURCE -> null to calendarResource.id
                                else -> null to null
                            }
                        }

                        // Start and end use DateFormatUtils' default format here, while calendar
                        // and waitlist requests use FORMAT_ONLY_DATE. The booking's version is
                        // sent along with the move.
                        requestRescheduleAppointment(
                            subbookingId = subbookingId,
                            subbookingParams = DragSubbookingParams(
                                bookedFrom = with(DateFormatUtils) { rescheduleData.startDate.formatAsString() },
                                bookedTill = with(DateFormatUtils) { rescheduleData.endDate.formatAsString() },
                                stafferId = staferId,
                                applianceId = resourceId,
                                notifyAboutReschedule = showNotifyAboutReschedule,
                                updateFutureBookings = updateFutureAppointments,
                                updateComboBookings = updateComboBookings,
                                version = rescheduleData.booking.version,
                            ),
                            getCalendarDataForCurrentPeriod = getCalendarDataForCurrentPeriod,
                            removeNewCreatedResizableView = removeNewCreatedResizableView,
                            updateCalendar = updateCalendar,
                        )
                    }
                }

                is RescheduleData.TimeReservationRescheduleData -> {
                    // Existing resources whose type differs from the destination are kept; those
                    // of the same type are replaced by the destination. Example: a reservation on
                    // staffer 5 and resource 9 is dropped on staffer 7. Staffer 5 matches the type
                    // and is dropped, 9 is kept, giving [7, 9]. An id missing from the current
                    // calendar's resources gets a null type, so it is kept whenever the
                    // destination type is non-null.
                    rescheduleData.reservation.id?.let { reservationId ->
                        val resourceIds =
                            rescheduleData.reservation.resources?.mapNotNull { it.id } ?: emptyList()
                        val nonMatchingResourceIds = resourceIds.filter { resourceId ->
                            _calendar.value.resources?.find { it.id == resourceId }?.type != rescheduleData.resource.type
                        }

                        // Overbooking starts off; only the 409 retry in
                        // requestRescheduleReservation turns it on.
                        val reservationParamsBuilder = ReservationParams.Builder(
                            getBusinessId(),
                            rescheduleData.startDate,
                            rescheduleData.endDate,
                            listOf(rescheduleData.resource.id) + nonMatchingResourceIds,
                        ).apply {
                            id(reservationId)
                            overbooking(false)
                        }

                        requestRescheduleReservation(
                            reservationParamsBuilder = reservationParamsBuilder,
                            getCalendarDataForCurrentPeriod = getCalendarDataForCurrentPeriod,
                        )
                    }
                }
            }
        }
    }

    /**
     * Called with the user's notify choice, which overwrites the computed flag. Only booking moves
     * are handled; any other pending data returns without sending. A repeating appointment whose
     * new times call for the future-appointments question gets that dialog: confirming sends the
     * user's answer, and declining only calls updateCalendar. Every other booking is sent at once
     * with updateFutureAppointments false. updateComboBookings is true exactly when the booking
     * has a combo parent.
     */
    fun navigateToFutureAppointmentCancelOrUpdateConfirmDialog(
        showNotifyAboutReschedule: Boolean,
        getCalendarDataForCurrentPeriod: () -> Unit,
        removeNewCreatedResizableView: () -> Unit,
        updateCalendar: () -> Unit,
    ) {
        this.showNotifyAboutReschedule = showNotifyAboutReschedule

        val bookingRescheduleData =
            pendingRescheduleData as? RescheduleData.BookingRescheduleData ?: return
        val isComboAppointment = bookingRescheduleData.booking.comboParentId != null

        repeatingAppointmentToDrag?.let { appointmentDetails ->
            if (AppointmentUtils.shouldAskAboutFutureAppointmentsCancelOrUpdate(
                    originalAppointmentDetails = appointmentDetails,
                    newBookedFrom = bookingRescheduleData.startDate,
                    newBookedTill = bookingRescheduleData.endDate,
                    isCancellation = false,
                )
            ) {
                // The dialog is posted as a delayed action and the method returns, so the direct
                // send at the end does not also run.
                postDelayedAction {
                    AppointmentUtils.getFutureAppointmentsCancelOrUpdateConfirmDialogEntryDataObject(
                        resourcesResolver = resourcesResolver,
                        localizationHelperResolver = localizationHelperResolver,
                        appointmentDetails = appointmentDetails,
                        isCancellation = false,
                        confirmedCallback = { updateFutureAppointments ->
                            handlePendingReschedule(
                                updateFutureAppointments = updateFutureAppointments,
                                updateComboBookings = isComboAppointment,
                                getCalendarDataForCurrentPeriod = getCalendarDataForCurrentPeriod,
                                removeNewCreatedResizableView = removeNewCreatedResizableView,
                                updateCalendar = updateCalendar,
                            )
                        },
                        declinedCallback = updateCalendar,
                    ).also {
                        navigateTo(it)
                    }
                }
                return
            }
        }

        handlePendingReschedule(
            updateFutureAppointments = false,
            updateComboBookings = isComboAppointment,
            getCalendarDataForCurrentPeriod = getCalendarDataForCurrentPeriod,
            removeNewCreatedResizableView = removeNewCreatedResizableView,
            updateCalendar = updateCalendar,
        )
    }

    override fun backPressed() {
        // no-op
    }

    /**
     * Ignored in offline mode.
     */
    fun navigateToNotifications() {
        if (!cacheResolver.isInOfflineMode()) {
            navigateTo(NotificationsViewModel.EntryDataObject())
        }
    }

    /**
     * Used for the 409 retry of a reservation. Go back does nothing, so no retry is sent.
     */
    private fun navigateToTimeReservationConflictConfirmDialog(onConfirm: () -> Unit) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                image = null,
                getString(R.string.booking_save_conflict_title),
                paragraph = getString(R.string.reserve_time_conflict),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.continue_label),
                    onClick = onConfirm,
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White,
                    ),
                    onClick = {},
                ),
            ),
        )
    }

    /**
     * Go back and dismissing both call onCancel, so either way runs the caller's cancel handling.
     */
    private fun navigateToTimeReservationRescheduleConfirmDialog(
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    ) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                image = null,
                getString(R.string.reschedule_confirmation_message_reserve_time),
                paragraph = null,
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.ok),
                    onClick = onConfirm,
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White,
                    ),
                    onClick = onCancel,
                ),
                onDismiss = onCancel,
            ),
        )
    }

    /**
     * Ignored in offline mode. A booking opens its appointment details directly. A reservation
     * needs a details request first, and a reservation without an id opens nothing.
     */
    fun navigateToCalendarEventDetails(event: CalendarEvent) {
        if (!cacheResolver.isInOfflineMode()) {
            reportCalendarSettingsAction("cal_event_card_clicked")

            when (val tag = event.tag) {
                is Booking -> navigateTo(
                    AppointmentDetailsViewModel.EntryDataObject.Normal(appointmentUid = tag.appointmentUid)
                )

                is Reservation -> tag.id?.let { reservationId ->
                    navigateToTimeReservationDetails(reservationId = reservationId)
                }
            }
        }
    }

    /**
     * Reports the tap, optionally recomputes the new-event start, end and resource, and then opens
     * the appointment editor. When setupParametersForNewEvent is false, the stored values are
     * passed as they are, and they may be null or left from an earlier setup.
     */
    fun navigateToNewAppointment(
        calendarSettingsActionSource: String,
        setupParametersForNewEvent: Boolean,
        dateSelectedOnCalendar: Calendar?,
        dateSelectedOnAgenda: Calendar?,
        calendarWeeksData: CalendarWeeksData,
        calendarDays: List<CalendarDay>?,
        hasOnlyOneStaffer: Boolean,
        hasNoAppliances: Boolean,
    ) {
        reportCalendarSettingsAction(
            eventAction = "new_appt_clicked",
            actionSource = calendarSettingsActionSource,
        )
        if (setupParametersForNewEvent) {
            setupParametersForNewEvent(
                dateSelectedOnCalendar = dateSelectedOnCalendar,
                dateSelectedOnAgenda = dateSelectedOnAgenda,
                calendarWeeksData = calendarWeeksData,
                calendarDays = calendarDays,
                hasOnlyOneStaffer = hasOnlyOneStaffer,
                hasNoAppliances = hasNoAppliances,
            )
        }
        navigateTo(
            AppointmentEditViewModel.EntryDataObject.ForNew(
                start = newEventStart,
                end = newEventEnd,
                calendarResource = newEventResource,
            )
        )
    }

    /**
     * Follows the same steps as navigateToNewAppointment, but the stored values go out through
     * goToReserveTimeEvent.
     */
    fun navigateToNewTimeReservation(
        calendarSettingsActionSource: String,
        setupParametersForNewEvent: Boolean,
        dateSelectedOnCalendar: Calendar?,
        dateSelectedOnAgenda: Calendar?,
        calendarWeeksData: CalendarWeeksData,
        calendarDays: List<CalendarDay>?,
        hasOnlyOneStaffer: Boolean,
        hasNoAppliances: Boolean,
    ) {
        reportCalendarSettingsAction(
            "add_time_reservation_clicked",
            calendarSettingsActionSource,
        )
        if (setupParametersForNewEvent) {
            setupParametersForNewEvent(
                dateSelectedOnCalendar = dateSelectedOnCalendar,
                dateSelectedOnAgenda = dateSelectedOnAgenda,
                calendarWeeksData = calendarWeeksData,
                calendarDays = calendarDays,
                hasOnlyOneStaffer = hasOnlyOneStaffer,
                hasNoAppliances = hasNoAppliances,
            )
        }
        sendInViewModelScope(
            goToReserveTimeEvent,
            ReserveTimeParams(
                startTime = newEventStart,
                endTime = newEventEnd,
                calendarResource = newEventResource,
            )
        )
    }

    /**
     * The time-off screen needs reasons, so this first requests the shift schedule for the date
     * from CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek. The screen opens only if the
     * response carries reasons; a null list opens nothing. The preselected resource id and name
     * come from newEventResource.
     */
    fun navigateToNewTimeOff(
        calendarSettingsActionSource: String,
        setupParametersForNewEvent: Boolean,
        dateSelectedOnCalendar: Calendar?,
        dateSelectedOnAgenda: Calendar?,
        calendarWeeksData: CalendarWeeksData,
        calendarDays: List<CalendarDay>?,
        hasOnlyOneStaffer: Boolean,
        hasNoAppliances: Boolean,
    ) {
        reportCalendarSettingsAction(
            eventAction = "add_time_off_clicked",
            actionSource = calendarSettingsActionSource,
        )
        if (setupParametersForNewEvent) {
            setupParametersForNewEvent(
                dateSelectedOnCalendar = dateSelectedOnCalendar,
                dateSelectedOnAgenda = dateSelectedOnAgenda,
                calendarWeeksData = calendarWeeksData,
                calendarDays = calendarDays,
                hasOnlyOneStaffer = hasOnlyOneStaffer,
                hasNoAppliances = hasNoAppliances,
            )
        }
        resolve(
            request = getRequestEndpoint<ShiftRequest>().get(
                businessId = getBusinessId(),
                startDate = with(DateFormatUtils) {
                    CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek().formatAsString(FORMAT_ONLY_DATE)
                },
            ),
            onSuccess = { workScheduleResponse: WorkScheduleResponse ->
                workScheduleResponse.workSchedule?.timeOffReasons?.let { timeOffReasons ->
                    navigateTo(
                        ResourceTimeOffDetailsViewModel.EntryDataObject(
                            reasons = timeOffReasons,
                            resourceId = newEventResource?.id,
                            resourceName = newEventResource?.name,
                        )
                    )
                }
            },
        )
    }

    /**
     * Entry point of a full load. The legacy lambdas are used when REFACTOR_CALENDAR_DATA_REQUESTS
     * is off. A business id below zero logs out before any request is made.
     */
    fun requestBusinessDetails(
        requestResourcesLegacy: () -> Unit,
        requestCalendarChangedLegacy: () -> Unit,
        updateHeader: () -> Unit,
        setScreenOrientation: () -> Unit,
        setMoreThanOneResource: () -> Unit,
    ) {
        val businessId = getBusinessId(true)
        if (businessId < 0) {
            logout("invalid_business_id")
            return
        }
        // On success the cached business is updated, the resource flags are recomputed from the
        // cache, and the navigator launch is armed. If no staffers are loaded yet, resources are
        // requested first, and that chain ends in requestCalendarChanged; otherwise changed dates
        // are requested directly. A failure is reported as a failed load. A client error status
        // logs out; anything else shows the no-connection screen.
        resolve(
            request = getRequestEndpoint<BusinessDetailsRequest>().get(businessId),
            onSuccess = { response: BusinessDetailsResponse ->
                val businessDetails = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)
                val refactorCalendarDataRequests =
                    externalToolsResolver.featureFlagsGet(FeatureFlags.REFACTOR_CALENDAR_DATA_REQUESTS)
                hasOnlyOneStaffer = StaffersAndAppliancesUtils.hasOnlyOneStaffer(cacheResolver)
                isCurrentStafferTheOnlyOne = StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne(cacheResolver)
                hasNoAppliances = StaffersAndAppliancesUtils.hasNoAppliances(cacheResolver)
                calendarBarHelper?.showBarIfNeeded(
                    businessDetails.isVisibleInMarketplace,
                    businessDetails.hiddenInSearch,
                )
                launchLoggedInUserNavigator = true
                if (staffers == null) {
                    if (refactorCalendarDataRequests) {
                        requestResources(updateHeader, setScreenOrientation, setMoreThanOneResource)
                    } else {
                        requestResourcesLegacy()
                    }
                } else if (refactorCalendarDataRequests) {
                    requestCalendarChanged()
                } else {
                    requestCalendarChangedLegacy()
                }
                _refreshMenuEvent.postEvent(Unit)
            },
            showProgress = false,
            onError = { response: BaseResponse ->
                reportDataDogCalendarLoadAction(false)
                if (!isConnectionExceptionClientError(response.exception)) {
                    sendInViewModelScope(goToNoConnectionEvent, NoConnectionParams())
                } else {
                    logout("client_error")
                }
            },
        )
    }

    /**
     * Splits all resources by type. Staff members stay null when none exist, while appliances fall
     * back to an empty list. Client errors are silent here, unlike in requestBusinessDetails,
     * which logs out on them; other failures show the no-connection screen.
     */
    fun requestResources(
        updateHeader: () -> Unit,
        setScreenOrientation: () -> Unit,
        setMoreThanOneResource: () -> Unit,
    ) {
        StaffersAndAppliancesUtils.requestAllResources(
            this,
            cacheResolver,
            { resources: List<Resource> ->
                val resourcesByType = resources.groupBy { it.type }
                staffers = resourcesByType[ResourceType.STAFF_MEMBER]
                appliances = resourcesByType[ResourceType.RESOURCE] ?: emptyList()
                handleResources(updateHeader, setScreenOrientation, setMoreThanOneResource)
            },
            { response: BaseResponse ->
                reportDataDogCalendarLoadAction(false)
                if (!isConnectionExceptionClientError(response.exception)) {
                    sendInViewModelScope(goToNoConnectionEvent, NoConnectionParams())
                }
            },
        )
    }

    /**
     * Caches both lists, checks the filter, and lets the caller update the resource-dependent UI.
     * Only then does it ask for changed dates, so the following calendar load sees the final
     * filter.
     */
    private fun handleResources(
        updateHeader: () -> Unit,
        setScreenOrientation: () -> Unit,
        setMoreThanOneResource: () -> Unit,
    ) {
        cacheResolver.setStaffers(staffers)
        cacheResolver.setAppliances(appliances)

        // Reset the filter when it points to a resource that no longer exists
        val filteredResourceIds = calendarFilter?.getResourceIdsByType().orEmpty()
        // Example: a filter on id 12, with staffers 3 and 4 and appliance 8, finds 12 in neither
        // list, so the filter resets and updateHeader runs. An empty filter is never reset.
        val hasUnknownResource = filteredResourceIds.any { resourceId ->
            staffers.orEmpty().none { it.id == resourceId } &&
                appliances.orEmpty().none { it.id == resourceId }
        }
        if (hasUnknownResource) {
            calendarFilter = CalendarFilter.getDefault()
            updateHeader()
        }
        setMoreThanOneResource()
        setScreenOrientation()
        requestCalendarChanged()
    }

    /**
     * Asks which dates changed since calendarChangedTimestamp. A failure is handled as
     * invalidate-all with no dates, which clears the whole week cache and so forces the selected
     * week to refresh.
     */
    fun requestCalendarChanged() {
        resolve(
            request = getRequestEndpoint<CalendarChangedDatesRequest>().get(
                getBusinessId(true),
                calendarChangedTimestamp,
            ),
            onSuccess = { response: CalendarChangedDatesResponse ->
                if (response.changedDates.isEmpty()) {
                    // The timestamp moves forward only when nothing changed. Otherwise it is left
                    // for a successful requestCalendar to replace.
                    calendarChangedTimestamp = response.timestamp
                }
                response.businessLocalTimeAsDate?.let { businessLocalTime ->
                    val deviceTimeMillis = Calendar.getInstance().timeInMillis
                    // Stores business time minus device time in milliseconds as an Int. A business
                    // clock one hour ahead gives 3_600_000.
                    val businessTimeMillis = Calendar.getInstance().apply { time = businessLocalTime }.timeInMillis
                    cacheResolver.commitInt(
                        "business_home_time_difference",
                        (businessTimeMillis - deviceTimeMillis).toInt(),
                    )
                }
                handleCalendarChanged(response.changedDates, response.invalidateAll)
                if (_calendarApiPollingEnabled.value) {
                    // In Firestore mode the returning flag is not cleared here.
                    updateReturningToCalendar(false)
                }
            },
            onError = { _: BaseResponse ->
                handleCalendarChanged(emptyList(), true)
            },
        )
    }

    /**
     * Clears the affected weeks, then refreshes only if the selected week is no longer cached or a
     * refresh was forced. The selected date follows the display mode and may be null, in which
     * case refreshCalendar uses a default date.
     */
    private fun handleCalendarChanged(changedDates: List<Date>, invalidateAll: Boolean) {
        if (invalidateAll) {
            calendarWeeksData?.clearAllCalendarWeekData()
        } else {
            calendarWeeksData?.clearCalendarWeekData(changedDates)
        }
        val selectedDate = when (eventsDisplayMode) {
            EventsDisplayMode.CALENDAR -> calendarSelectedDate
            EventsDisplayMode.AGENDA -> agendaSelectedDate
        }
        if (calendarWeeksData?.getCalendarWeekData(selectedDate) == null || forceCalendarRefresh) {
            // The scroll position is cleared only when an event is waiting to be highlighted.
            clearCalendarScrollX = eventToHighlightId != null
            refreshCalendar(selectedDate)
        }
        forceCalendarRefresh = false
    }

    /**
     * Always refreshes, even when the week is cached. handleCalendarReceived clears the refreshing
     * flag again.
     */
    fun swipeRefresh() {
        _swipeRefreshing.update { true }
        val selectedDate = when (eventsDisplayMode) {
            EventsDisplayMode.CALENDAR -> calendarSelectedDate
            EventsDisplayMode.AGENDA -> agendaSelectedDate
        }
        refreshCalendar(selectedDate)
    }

    /**
     * Requests the whole week around the date with the loader shown. The first and last dates of
     * the returned period become the request range.
     */
    fun refreshCalendar(date: Calendar? = null) {
        val startAndEndDates = DateHelper.getCalendarStartAndEndDateForDesiredPeriod(
            ScheduleMode.WEEK,
            date ?: CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek(),
        )!!
        requestCalendar(startAndEndDates.first().time, startAndEndDates.last().time, true)
    }

    /**
     * Reports only once per view model: whichever success or failure comes first is reported, and
     * later loads are not.
     */
    fun reportDataDogCalendarLoadAction(successful: Boolean) {
        if (datadogCalendarLoadActionReported.not()) {
            externalToolsResolver.datadogReportRumCustomAction(if (successful) DatadogUtils.RumCustomAction.CALENDAR_LOAD_SUCCESS else DatadogUtils.RumCustomAction.CALENDAR_LOAD_FAILED)
            datadogCalendarLoadActionReported = true
        }
    }

    /**
     * JvmOverloads lets Java callers leave out the trailing optional arguments.
     */
    @JvmOverloads
    fun reportCalendarSettingsAction(
        eventAction: String,
        actionSource: String? = null,
        resourceType: ResourceType? = null,
        resourceChanged: Boolean? = null,
        timeChanged: Boolean? = null,
        durationChanged: Boolean? = null,
    ) {
        // The screen name follows the display mode. The resource type maps to staffer or resource,
        // and to null for any other value.
        analyticsResolver.reportCalendarSettingsAction(
            eventAction = eventAction,
            screenName = if (eventsDisplayMode == EventsDisplayMode.AGENDA)
                "calendar_appt_list"
            else
                "calendar_mobile",
            resourceType = when (resourceType) {
                ResourceType.STAFF_MEMBER -> "staffer"
                ResourceType.RESOURCE -> "resource"
                else -> null
            },
            actionSource = actionSource,
            eventCardResourceChanged = resourceChanged,
            eventCardTimeChanged = timeChanged,
            eventCardDurationChanged = durationChanged,
        )
    }

    /**
     * Fetches the full appointment so the future-appointments question can be decided later. The
     * notify flag is computed with isRepeating true, and the dialog event is posted only when the
     * pending data is a booking move and the details are non-null.
     */
    private fun requestGetAndHandleRepeatingAppointmentDetails(appointmentUid: Int) {
        val call =
            getRequestEndpoint<GetAppointmentsDetailsRequest>().get(
                businessId = getBusinessId(),
                appointmentUid = appointmentUid,
            )
        resolve(
            request = call,
            onSuccess = { appointmentResponse: AppointmentResponse ->
                repeatingAppointmentToDrag = appointmentResponse.appointmentDetails

                val bookingRescheduleData = pendingRescheduleData as? RescheduleData.BookingRescheduleData
                bookingRescheduleData?.safeLet(repeatingAppointmentToDrag) { rescheduleData, _ ->
                    showNotifyAboutReschedule = shouldShowNotifyAboutReschedule(
                        customerId = rescheduleData.booking.customer?.id,
                        currentAppointmentDate = rescheduleData.booking.bookedFromAsDate,
                        rescheduleStartDate = rescheduleData.startDate,
                        isRepeating = true,
                    )
                    goToAppointmentCancelOrUpdateDialogEvent.postEvent(
                        AppointmentCancelOrUpdateParams(
                            showNotifyAboutReschedule,
                            rescheduleData.booking.type == BookingType.CUSTOMER,
                        )
                    )
                }
            },
        )
    }

    /**
     * Sends the drag as a subbooking update. On success the first returned booking becomes the
     * highlighted event, the scroll position is kept, and the current period reloads only in
     * API-polling mode. On error, the staffer prompt resends the pending move with both update
     * flags false, the conflict prompt resends it with updateFutureAppointments true, and
     * cancelling runs the two revert callbacks.
     */
    internal fun requestRescheduleAppointment(
        subbookingId: Int,
        subbookingParams: DragSubbookingParams,
        getCalendarDataForCurrentPeriod: () -> Unit,
        removeNewCreatedResizableView: () -> Unit,
        updateCalendar: () -> Unit,
    ) {
        val call = getRequestEndpoint<DragSubbookingRequest>().put(
            businessId = getBusinessId(),
            subbookingId = subbookingId,
            dragSubbookingParams = subbookingParams,
        )
        resolve(
            request = call,
            onSuccess = { response: DragSubbookingResponse ->
                reportCalendarSettingsAction(
                    eventAction = "cal_event_card_changed",
                    resourceChanged = dragAndDropResourceChanged,
                    timeChanged = dragAndDropTimeChanged,
                    durationChanged = dragAndDropDurationChanged,
                )

                response.bookings?.let { bookings ->
                    ListUtils.letNotEmpty(bookings) { notEmptyBookings ->
                        eventToHighlightId = notEmptyBookings.first().id
                        // A null or empty bookings list leaves the previous highlight unchanged.
                        eventToHighlightDate = notEmptyBookings.first().bookedFromAsDate
                    }
                }

                clearCalendarScrollX = false
                showSuccessToast(R.string.booking_appointment_saved)

                if (_calendarApiPollingEnabled.value) {
                    getCalendarDataForCurrentPeriod()
                }
            },
            onError = { response: BaseResponse ->
                val repeatingAppointmentDetails = repeatingAppointmentToDrag
                val isStafferNotAssignedOrConflictError = parseResponseException(
                    response = response,
                    repeatingAppointmentToDragInfo = repeatingAppointmentDetails?.repeatingInfo,
                    onStafferNotAssignedErrorConfirm = {
                        handlePendingReschedule(
                            updateFutureAppointments = false,
                            updateComboBookings = false,
                            getCalendarDataForCurrentPeriod = getCalendarDataForCurrentPeriod,
                            removeNewCreatedResizableView = removeNewCreatedResizableView,
                            updateCalendar = updateCalendar,
                        )
                    },
                    onConflictErrorConfirm = {
                        handlePendingReschedule(
                            updateFutureAppointments = true,
                            updateComboBookings = false,
                            getCalendarDataForCurrentPeriod = getCalendarDataForCurrentPeriod,
                            removeNewCreatedResizableView = removeNewCreatedResizableView,
                            updateCalendar = updateCalendar,
                        )
                    },
                    onConflictErrorCancel = {
                        removeNewCreatedResizableView()
                        updateCalendar()
                    },
                )
                if (isStafferNotAssignedOrConflictError.not()) {
                    // Do not show toast and update calendar if it's staffer error
                    // Because the action will depend on what's clicked in the dialog
                    showToastFromException(response)
                    // Runs for every error where parseResponseException returned false, and that
                    // includes a 409 whose conflict dialog has already been shown.
                    updateCalendar()
                }
            },
        )
    }

    /**
     * On success it highlights the saved reservation and starts the receival confirmation for this
     * edit. In API-polling mode the current period reloads both after success and after every
     * error.
     */
    internal fun requestRescheduleReservation(
        reservationParamsBuilder: ReservationParams.Builder,
        getCalendarDataForCurrentPeriod: () -> Unit,
    ) {
        // Built once per call; a conflict retry rebuilds it from the builder with overbooking on.
        val updateReservationRequest = reservationParamsBuilder.build()
        val call =
            getRequestEndpoint<UpdateReservationRequest>().put(
                reservationId = updateReservationRequest.id,
                reservationParams = updateReservationRequest,
            )
        resolve(
            request = call,
            onSuccess = { response: ReservationResponse ->
                reportCalendarSettingsAction(
                    eventAction = "cal_event_card_changed",
                    resourceChanged = dragAndDropResourceChanged,
                    timeChanged = dragAndDropTimeChanged,
                    durationChanged = dragAndDropDurationChanged,
                )

                response.reservation?.let { reservation ->
                    eventToHighlightId = reservation.id
                    // The highlight uses the reservation as the server returned it, not the
                    // dragged times.
                    eventToHighlightDate = reservation.reservedFromAsDate

                    CalendarDataObservabilityUtils.startTimeReservationEventReceivalConfirmation(
                        reservation = reservation,
                        calendarEventActionType = CalendarDataObservabilityUtils.CalendarEventReceivalData.ActionType.EDIT,
                        externalToolsResolver = externalToolsResolver,
                    )
                }

                showSuccessToast(R.string.saved)

                if (_calendarApiPollingEnabled.value) {
                    getCalendarDataForCurrentPeriod()
                }
            },
            onError = { response: BaseResponse ->
                if (response.httpStatusCode == 409) {
                    // The retry rebuilds from the same builder with overbooking allowed, so the
                    // confirmed conflict is accepted.
                    navigateToTimeReservationConflictConfirmDialog(
                        onConfirm = {
                            requestRescheduleReservation(
                                reservationParamsBuilder = reservationParamsBuilder.apply { overbooking(true) },
                                getCalendarDataForCurrentPeriod = getCalendarDataForCurrentPeriod
                            )
                        }
                    )
                } else {
                    showToastFromException(response)
                }

                if (_calendarApiPollingEnabled.value) {
                    getCalendarDataForCurrentPeriod()
                }
            },
        )
    }

    /**
     * Loads calendar data for a date range, with dates formatted as date only. With showLoader,
     * the refresh RUM action starts here and is stopped in handleCalendarReceived, which receives
     * the same flag.
     */
    fun requestCalendar(from: Date, till: Date, showLoader: Boolean) {
        if (showLoader) {
            externalToolsResolver.datadogStartRumCustomAction(DatadogUtils.RumCustomAction.CALENDAR_REFRESH_LOADER)
        }
        val call =
            getRequestEndpoint<CalendarDataRequest>().get(
                getBusinessId(true),
                with(DateFormatUtils) { from.formatAsString(FORMAT_ONLY_DATE) } ?: "",
                with(DateFormatUtils) { till.formatAsString(FORMAT_ONLY_DATE) } ?: "",
                null,
            )
        resolve(
            request = call,
            onSuccess = { calendarResponse: CalendarResponse ->
                handleCalendarReceived(true, showLoader)
                updateCalendar(calendarResponse)

                // Firestore Calendar Integration – Save today's and tomorrow's calendar data to cache
                CalendarDataUtils.saveTodayAndTomorrowCalendarDataToCache(
                    calendarResponse = calendarResponse,
                    cacheResolver = cacheResolver,
                )

                if (_calendarApiPollingEnabled.value) {
                    // Firestore Calendar Integration – Collect metrics related to the outdated calendar data from API
                    val isDisplayModeDaily = calendarMode == CalendarMode.DAY &&
                        eventsDisplayMode == EventsDisplayMode.CALENDAR

                    // These metrics read calendarChangedTimestamp and returningToCalendar before
                    // the lines below overwrite them, so this call has to stay above those
                    // assignments.
                    CalendarDataObservabilityUtils.reportApiCalendarDataOutdatedDuration(
                        calendarResponse = calendarResponse,
                        calendarDisplayedInSingleDayMode = isDisplayModeDaily,
                        calendarChangedDateLastTimestamp = calendarChangedTimestamp,
                        dateSelectedOnCalendar = calendarSelectedDate?.time,
                        returningToCalendar = returningToCalendar,
                        cacheResolver = cacheResolver,
                        analyticsResolver = analyticsResolver,
                    )
                }

                calendarChangedTimestamp = calendarResponse.timestamp
                returningToCalendar = false

                if (launchLoggedInUserNavigator) {
                    // The navigator opens after the first successful load that follows business
                    // details, with the deep link action and params from the cache. The action is
                    // cleared after every success, whether or not the navigator opened.
                    launchLoggedInUserNavigator = false
                    sendInViewModelScope(
                        goToNewViewEventSkipBlockTouch,
                        LoggedInUserNavigatorViewModel.EntryDataObject(
                            firstStart = isFirstStart,
                            deepLinkAction = cacheResolver.getDeepLinkAction(),
                            deepLinkParams = cacheResolver.getDeepLinkParams(),
                        )
                    )
                }
                cacheResolver.setDeepLinkAction(null)
            },
            showProgress = showLoader,
            onError = { response: BaseResponse ->
                handleCalendarReceived(false, showLoader)

                calendarDays = null
                eventToHighlightId = null
                eventToHighlightDate = null
                updateCalendar(CalendarResponse())

                if (!isConnectionExceptionClientError(response.exception)) {
                    // On failure an empty CalendarResponse has already been published and the
                    // highlight dropped. A client error status skips the no-connection screen.
                    sendInViewModelScope(goToNoConnectionEvent, NoConnectionParams())
                }
            }
        )
    }

    /**
     * Shared ending for every calendar response or failure. The stop call pairs with the start in
     * requestCalendar only when the loader was shown.
     */
    private fun handleCalendarReceived(successful: Boolean, loaderShown: Boolean) {
        reportDataDogCalendarLoadAction(successful)

        if (loaderShown) {
            externalToolsResolver.datadogStopRumCustomAction(DatadogUtils.RumCustomAction.CALENDAR_REFRESH_LOADER)
        }

        agendaLoading = false
        _swipeRefreshing.update { false }
    }

    /**
     * Decides the default notify flag. With no customer it is false. If the start did not change,
     * it is true. Otherwise a missing config gives true, a repeating move follows
     * isAutoNotifyAboutReschedule, and a single move gets its opposite. Example: customer 42 moved
     * from 10:00 to 11:00 with auto-notify on gives true for a repeating move and false for a
     * single one.
     */
    internal fun shouldShowNotifyAboutReschedule(
        customerId: Int?,
        currentAppointmentDate: Date?,
        rescheduleStartDate: Date?,
        isRepeating: Boolean
    ): Boolean {
        customerId?.let {
            return if (currentAppointmentDate == rescheduleStartDate) {
                true
            } else {
                val config = getConfig()
                if (isRepeating) {
                    config == null || config.isAutoNotifyAboutReschedule
                } else {
                    config == null || config.isAutoNotifyAboutReschedule.not()
                }
            }
        }
        return false
    }

    /**
     * Only RequestConnectionException carries a status, so null or any other exception counts as
     * not a client error.
     */
    private fun isConnectionExceptionClientError(exception: Exception?): Boolean {
        if (exception !is RequestConnectionException) {
            return false
        }
        return HttpStatusUtils.isStatusClientError(exception.statusCode)
    }

    /**
     * Posts a logout of type BadData carrying the reason string.
     */
    private fun logout(reason: String) {
        logoutEvent.postEvent(LogoutUtils.Type.BadData(reason))
    }

    /**
     * Computes the default start, the default end from EventTimeUtils, and the resource, and
     * stores all three in the newEvent fields.
     */
    private fun setupParametersForNewEvent(
        dateSelectedOnCalendar: Calendar?,
        dateSelectedOnAgenda: Calendar?,
        calendarWeeksData: CalendarWeeksData,
        calendarDays: List<CalendarDay>?,
        hasOnlyOneStaffer: Boolean,
        hasNoAppliances: Boolean,
    ) {
        val calendarInstance = localizationHelperResolver.getCalendarInstance()

        calendarInstance.time = getStartDateForNewEvent(
            dateSelectedOnCalendar = dateSelectedOnCalendar,
            dateSelectedOnAgenda = dateSelectedOnAgenda,
            calendarWeeksData = calendarWeeksData,
        )

        newEventStart = calendarInstance.time
        newEventEnd = EventTimeUtils.getDefaultEndTime(calendarInstance)
        // A resource is preselected in calendar mode, or in agenda mode only when there is one
        // staffer and no appliances. The first calendar day's tag is used if it is a
        // CalendarResource; otherwise the resource is null.
        newEventResource = if (eventsDisplayMode == EventsDisplayMode.CALENDAR ||
            (hasOnlyOneStaffer && hasNoAppliances)
        ) {
            calendarDays?.firstOrNull()?.tag as? CalendarResource  // save only one resource
        } else {
            null
        }
    }

    /**
     * Picks the selected date for the current mode and, if that week is cached, the first
     * open-hours value for that date. A selected date that is today is replaced by a fresh
     * calendar instance, but the open-hours value found for it is still passed on.
     */
    private fun getStartDateForNewEvent(
        dateSelectedOnCalendar: Calendar?,
        dateSelectedOnAgenda: Calendar?,
        calendarWeeksData: CalendarWeeksData,
    ): Date {
        var dateToUse =
            if (eventsDisplayMode == EventsDisplayMode.CALENDAR) dateSelectedOnCalendar else dateSelectedOnAgenda

        val calendarStartTime = calendarWeeksData.getCalendarWeekData(dateToUse)
            ?.safeLet(dateToUse) { first: CalendarResponse, second: Calendar ->
                first.getOpenHoursCustomization(second.time).firstOrNull()?.firstOrNull()
                    ?.let { Hour.fromString(it) }
            }

        if (dateToUse != null && DateUtilsNew.isToday(
                date = dateToUse.time,
                cacheResolver = cacheResolver
            )
        ) {
            dateToUse = null
        }

        return EventTimeUtils.getDefaultStartTime(
            dateToUse ?: localizationHelperResolver.getCalendarInstance(),
            calendarStartTime,
        )
    }

    /**
     * Only cancel and dismiss are wrapped; confirm runs onConfirm without reporting anything.
     */
    private fun navigateToComboRescheduleConfirmDialog(
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        // Reported only when the user cancels or dismisses the combo dialog.
        val onCancelReported: () -> Unit = {
            reportCalendarSettingsAction(
                eventAction = "cal_event_card_change_canceled"
            )
            onCancel()
        }
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.control_warning_large
                    ),
                    type = CircleModalIconParams.Type.Warning,
                ),
                getString(R.string.service_combos_drag_and_drop_dialog_header),
                paragraph = getString(R.string.service_combos_drag_and_drop_dialog_description),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.apply_changes),
                    onClick = onConfirm,
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    onClick = onCancelReported,
                ),
                onDismiss = onCancelReported,
            )
        )
    }

    /**
     * Only the reservation id from the details response is passed on to goToReserveTimeEvent.
     */
    private fun navigateToTimeReservationDetails(reservationId: Int) {
        val call = getRequestEndpoint<ReservationDetailsRequest>().get(reservationId)
        resolve(
            request = call,
            onSuccess = { reservationResponse: ReservationResponse ->
                sendInViewModelScope(
                    goToReserveTimeEvent,
                    ReserveTimeParams(
                        reservationId = reservationResponse.reservation?.id,
                    )
                )
            },
        )
    }

    /**
     * Loads waitlist entries and can start polling again. Both the load and the loop require
     * FEATURE_WAITLIST_IMPROVEMENT and calendar waitlist access, and each poll checks them again.
     * Example: a dated call for agenda paging with restartPolling true merges that range and
     * restarts the 90-second loop.
     */
    @JvmOverloads
    fun requestCalendarWaitlistWithPolling(
        from: Date? = null,
        till: Date? = null,
        restartPolling: Boolean = true,
    ) {
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_WAITLIST_IMPROVEMENT) &&
            AccessLevelUtils.Feature.CALENDAR_WAITLIST.isAccessible(cacheResolver)
        ) {
            val call = getRequestEndpoint<CalendarWaitlistRequest>().get(
                businessId = getBusinessId(),
                startDate = with(DateFormatUtils) { from.formatAsString(FORMAT_ONLY_DATE) },
                endDate = with(DateFormatUtils) { till.formatAsString(FORMAT_ONLY_DATE) },
            )
            // When merging, distinctBy keeps the first entry for each id, so an entry already in
            // the list keeps its old value over the one in the new response.
            resolve(
                request = call,
                onSuccess = { response: CalendarWaitlistResponse ->
                    // A request without dates (first load, refresh, poll) replaces the list, so
                    // removed entries go; a dated one (agenda paging) adds its week.
                    _calendarWaitlist.update { currentList ->
                        if (from == null && till == null) response.results.orEmpty()
                        else (currentList + (response.results.orEmpty())).distinctBy { it.id }
                    }
                },
                showProgress = false,
            )

            // Cancelling before relaunching leaves a single loop. Polls pass restartPolling false,
            // so they do not start loops of their own.
            if (restartPolling) {
                stopWaitlistPolling()
                waitlistPollingJob = viewModelScope.launch {
                    while (isActive) {
                        // The delay comes before the request, so the first poll does not repeat
                        // the request just made.
                        delay(CALENDAR_WAITLIST_POLLING_DELAY)
                        requestCalendarWaitlistWithPolling(
                            from = null,
                            till = null,
                            restartPolling = false,
                        )
                    }
                }
            }
        }
    }

    /**
     * Cancels the loop but keeps the job reference. A later call with restartPolling true starts a
     * new loop.
     */
    fun stopWaitlistPolling() {
        waitlistPollingJob?.cancel()
    }


    /**
     * Pending drag data: the destination resource, the new start and end, and, in each subclass,
     * the booking or reservation that was dragged. The subclasses override the base properties
     * with the same values.
     */
    internal sealed class RescheduleData(
        open val resource: CalendarResource,
        open val startDate: Date,
        open val endDate: Date
    ) {
        data class BookingRescheduleData(
            val booking: Booking,
            override val resource: CalendarResource,
            override val startDate: Date,
            override val endDate: Date
        ): RescheduleData(
            resource = resource,
            startDate = startDate,
            endDate = endDate
        )

        data class TimeReservationRescheduleData(
            val reservation: Reservation,
            override val resource: CalendarResource,
            override val startDate: Date,
            override val endDate: Date
        ): RescheduleData(
            resource = resource,
            startDate = startDate,
            endDate = endDate
        )
    }
}
