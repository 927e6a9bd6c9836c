/*
 * A screen model for adding or editing one resource's time off. Entry data picks adding or editing
 * mode and seeds a WorkScheduleTimeOffParams. Each user action (choosing a staffer or reason, a
 * date or time picker result, the all-day and repeat toggles) changes params or the local flags
 * and then calls updateView, which re-posts every LiveData from that state. Before a picker opens,
 * editedDate or editedHour is set so the result handler knows which field to write. Saving checks
 * staffer and reason, normalizes dates and hours for the current mode, and sends an add or edit
 * request; a conflict in the response opens a dialog that can resend with force set.
 */
package net.quamera.business.mvvm.schedulemanagement

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Date
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.schedule.ShiftRequest
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.schedule.ResourceSchedule
import net.quamera.business.lib.data.business.schedule.ScheduleError
import net.quamera.business.lib.data.business.schedule.ShiftResourceTimeOff
import net.quamera.business.lib.data.business.schedule.TimeOffReason
import net.quamera.business.lib.data.business.schedule.WorkScheduleTimeOffParams
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.DatePickerParams
import net.quamera.business.mvvm.base.data.TimePickerParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.staffers.StaffersViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ResourceTimeOffDetailsViewModel : BaseViewModel<ResourceTimeOffDetailsViewModel.EntryDataObject>() {

    val staffer = MutableLiveData<String>()
    val stafferEnabled = MutableLiveData<Boolean>()
    val stafferError = MutableLiveData<String>()
    val datesLayoutVisibility = MutableLiveData<Boolean>()
    val notAllDayLayoutVisibility = MutableLiveData<Boolean>()
    val repeatTillVisibility = MutableLiveData<Boolean>()
    val removeVisibility = MutableLiveData<Boolean>()

    val isAllDayEnabled = MutableLiveData<Boolean>()
    val allDayChecked = MutableLiveData<Boolean>()
    val repeatChecked = MutableLiveData<Boolean>()

    val reasonText = MutableLiveData<String>()
    val reasonError = MutableLiveData<String>()
    val hourStartText = MutableLiveData<String>()
    val hourEndText = MutableLiveData<String>()
    val dateStartText = MutableLiveData<String>()
    val dateEndText = MutableLiveData<String>()
    val dateText = MutableLiveData<String>()
    val repeatTillText = MutableLiveData<String>()
    val headerText = MutableLiveData<String>()

    /**
     * Assigned by initParams during start, so reading it earlier throws
     * UninitializedPropertyAccessException. Dates are kept as strings from
     * DateFormatUtils.formatOnlyDate and hours as strings from
     * Hour.toDurationStringWithoutSymbols. The same object is the body of the add and edit
     * requests.
     */
    lateinit var params: WorkScheduleTimeOffParams

    /**
     * Filled once in start from the entry data; reason codes are matched against it, and it is
     * handed to the reason screen.
     */
    private val reasons = ArrayList<TimeOffReason>()
    /**
     * Staying null makes onSaveClicked show an error instead of saving.
     */
    private var selectedReason: TimeOffReason? = null

    private var viewState = ViewState.ADDING

    private var isAllDay: Boolean = false
    /**
     * False when the chosen reason allows only one of all-day or partial-day; isAllDay is then
     * forced to match the reason.
     */
    private var shouldEnableAllDay: Boolean = true
    /**
     * Only shown and used for partial-day entries; when false, saving collapses endDate to
     * startDate.
     */
    private var isRepeat: Boolean = false

    private var resourceId: Int? = null
    /**
     * Stays 0 in adding mode; the edit and delete requests pass it.
     */
    private var timeOffId: Int = 0
    /**
     * Set just before a date picker opens and cleared once its result is handled.
     */
    private var editedDate: EditedDate? = null
    /**
     * Same role as editedDate, but for the time pickers.
     */
    private var editedHour: EditedHour? = null
    private var resourceName: String? = null

    override fun start(data: EntryDataObject) {
        // The presence of an existing time off is the only thing that decides the mode.
        viewState = if (data.timeOff == null) {
            ViewState.ADDING
        } else {
            ViewState.EDITING
        }

        // Must be assigned before initParams, which copies resourceId into params.resourceIds for
        // a new entry.
        resourceId = data.resourceId
        resourceName = data.resourceName
        data.timeOff?.let {
            timeOffId = it.id
        }

        // Runs first because isAllDay and isRepeat below read params.
        initParams(data.timeOff, data.selectedStartDate)
        // A new entry starts as all-day.
        isAllDay = data.timeOff?.allDay ?: true
        // A partial-day entry whose start and end strings differ opens with repeat on. An all-day
        // entry never starts with repeat on, because its range is edited through the start and end
        // date fields instead.
        isRepeat = if (isAllDay) false else params.startDate != params.endDate
        reasons.addAll(data.reasons)
        // If no reason has the stored code, selectedReason stays null and saving is blocked until
        // a reason is picked.
        selectedReason = reasons.find {
            it.reasonCode == params.reasonCode
        }

        updateView()

        // When the caller names the staffer, the name is shown and the staffer field is disabled.
        resourceName?.let {
            staffer.postValue(it)
            stafferEnabled.postValue(false)
        }
    }

    override fun backPressed() {
        // Finishes without applyResultOk, unlike the save and delete paths, and with no schedules
        // attached.
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ResourceTimeOffsReasonsAndApprovingViewModel.ExitDataObject -> {
                // Results that are not OK are ignored, so cancelling the reason screen keeps the
                // current reason.
                if (data.isResultOk()) {
                    handleReasonAndApprovedResult(data)
                }
            }
            is StaffersViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // If the returned staffer is null, resourceId becomes null, and onSaveClicked
                    // reports the empty staffer again.
                    resourceId = data.staffer?.id
                    resourceName = data.staffer?.name
                    staffer.postValue(data.staffer?.name ?: "")
                    // Clears an earlier empty-staffer error.
                    stafferError.postValue("")
                    params.resourceIds = arrayListOf(data.staffer?.id ?: 0)
                }
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // 20: date picker result, 232: time picker result
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            // Only the day part matters; the handler formats it to a date-only string.
            val date = (legacyResultResolver.getSerializable(
                result,
                "selected_calendar"
            ) as Calendar).time

            handleDatePickerResult(date)

        } else if (requestCode == 232 && resultCode == Activity.RESULT_OK) {
            // The whole Calendar is passed so the handler can read hour and minute.
            val time =
                legacyResultResolver.getSerializable(
                    result,
                    "selected_calendar"
                ) as Calendar

            handleTimePickerResult(time)
        }
    }

    fun onStafferClicked() {
        navigateTo(StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.SELECTOR))
    }

    fun onReasonClicked() {
        navigateTo(
            ResourceTimeOffsReasonsAndApprovingViewModel.EntryDataObject(
                timeOffReasons = reasons,
                selectedReasonCode = params.reasonCode,
                approved = params.approved
            )
        )
    }

    fun onAllDayChecked(isChecked: Boolean) {
        // Returns when the state already matches the last posted value, so a listener fired by
        // updateView's own post doesn't rebuild the view again. postValue is asynchronous, so the
        // value can lag until the main thread runs it.
        if (isChecked == allDayChecked.value) return

        isAllDay = isChecked
        updateView()
    }

    fun onDateClicked() {
        // DATE is the single-day picker used for partial-day entries; its result is handled the
        // same way as START.
        editedDate = EditedDate.DATE
        goToDatePickerEvent.postValue(
            Event(
                DatePickerParams(
                    title = resourcesResolver.getString(R.string.date),
                    selectedDate = params.startDateAsCalendar
                )
            )
        )
    }

    fun onStartDateClicked() {
        editedDate = EditedDate.START
        goToDatePickerEvent.postValue(
            Event(
                DatePickerParams(
                    title = resourcesResolver.getString(R.string.start_date),
                    selectedDate = params.startDateAsCalendar
                )
            )
        )
    }

    fun onEndDateClicked() {
        // minDate keeps the picked end from falling before the start.
        editedDate = EditedDate.END
        goToDatePickerEvent.postValue(
            Event(
                DatePickerParams(
                    title = resourcesResolver.getString(R.string.end_date),
                    selectedDate = params.endDateAsCalendar,
                    minDate = params.startDateAsCalendar
                )
            )
        )
    }

    fun onStartHourClicked() {
        // startHour falls back to 9:00 when params has no start hour.
        editedHour = EditedHour.START
        goToTimePickerEvent.postValue(
            Event(
                TimePickerParams(
                    title = resourcesResolver.getString(R.string.booking_start_time),
                    selectedTime = startHour
                )
            )
        )
    }

    fun onEndHourClicked() {
        editedHour = EditedHour.END
        // minTime keeps the end time from being offered before the start time.
        goToTimePickerEvent.postValue(
            Event(
                TimePickerParams(
                    title = resourcesResolver.getString(R.string.booking_end_time),
                    selectedTime = endHour,
                    minTime = startHour
                )
            )
        )
    }

    fun onRepeatChecked(isChecked: Boolean) {
        if (isChecked == repeatChecked.value) return

        isRepeat = isChecked
        // Turning repeat off shrinks the range back to the start day.
        if (!isRepeat) {
            params.endDate = params.startDate
        }

        updateView()
    }

    fun onRepeatTillClicked() {
        // Its result is written to endDate, the same as END.
        editedDate = EditedDate.REPEAT_TILL
        goToDatePickerEvent.postValue(
            Event(
                DatePickerParams(
                    title = resourcesResolver.getString(R.string.time_off_repeat),
                    selectedDate = params.endDateAsCalendar,
                    minDate = params.startDateAsCalendar
                )
            )
        )
    }

    fun onSaveClicked() {
        // Both checks run before returning, so both errors can show at once.
        var hasError = false
        if (resourceId == null) {
            stafferError.postValue(resourcesResolver.getString(R.string.no_empty))
            hasError = true
        }
        if (selectedReason == null) {
            reasonError.postValue(resourcesResolver.getString(R.string.no_empty))
            hasError = true
        }
        if (!hasError) {
            requestSavingTimeOff()
        }
    }

    fun onRemoveClicked() {
        // The confirmation callback is what triggers the delete request.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                header = getString(R.string.time_off_remove_question),
                resourcesResolver = resourcesResolver,
            ) {
                handleRemovingDialogResult()
            }
        )
    }

    private fun initParams(initialTimeOff: ShiftResourceTimeOff?, selectedStartDate: Date?) {
        // For a new entry, both date arguments are the selected start date, or today if none was
        // given, so the entry covers one day.
        params = if (initialTimeOff == null) {
            val todayDate = localizationHelperResolver.getCalendarInstance().time
            WorkScheduleTimeOffParams(
                DateFormatUtils.formatOnlyDate(selectedStartDate ?: todayDate),
                DateFormatUtils.formatOnlyDate(selectedStartDate ?: todayDate),
                arrayListOf(),
                null,
                false
            ).apply {
                // resourceId was already set in start, so a staffer chosen by the caller is
                // included.
                resourceId?.let {
                    resourceIds = arrayListOf(it)
                }
            }
        } else {
            // Editing builds params from the existing time off together with the current
            // resourceId.
            WorkScheduleTimeOffParams(initialTimeOff, resourceId)
        }
    }

    private fun handleReasonAndApprovedResult(data: ResourceTimeOffsReasonsAndApprovingViewModel.ExitDataObject) {
        selectedReason = reasons.find {
            it.reasonCode == data.reasonCode
        }
        params.reasonCode = data.reasonCode
        params.approved = data.approved

        // The all-day toggle is enabled only if the reason allows both modes. For example, allDay
        // true with notAllDay false disables the toggle and forces all-day; allDay false with
        // notAllDay true forces partial-day. If no reason matches, the toggle stays enabled.
        shouldEnableAllDay = selectedReason?.let {
            it.allDay && it.notAllDay
        } ?: true
        // When the toggle stays enabled, the user's current all-day choice is kept.
        if (!shouldEnableAllDay) {
            isAllDay = selectedReason?.allDay ?: true
        }

        updateView()
    }

    private fun handleDatePickerResult(date: Date) {
        // Setting the start pushes the end forward if it now falls before the start: with end on
        // the 10th and the 12th picked as start, the end becomes the 12th.
        if (editedDate == EditedDate.START || editedDate == EditedDate.DATE) {
            params.startDate = DateFormatUtils.formatOnlyDate(date)
            val endDate = DateFormatUtils.getStringAsCalendarOnlyDate(params.endDate).time
            if (endDate.compareTo(date) < 0) {
                params.endDate = DateFormatUtils.formatOnlyDate(date)
            }

        } else if (editedDate == EditedDate.END || editedDate == EditedDate.REPEAT_TILL) {
            params.endDate = DateFormatUtils.formatOnlyDate(date)
        }

        editedDate = null
        reasonError.postValue("")

        updateView()
    }

    private fun handleTimePickerResult(time: Calendar) {
        // If the current end is not after the new start, the end becomes the start plus five
        // minutes: with the end at 10:00 and 10:30 picked as start, the end becomes 10:35. If
        // deepCopy yields null, hourTill becomes null and endHour falls back to 10:00.
        if (editedHour == EditedHour.START) {
            val from = Hour(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE))
            params.hourFrom = from.toDurationStringWithoutSymbols()
            val endDate = endHour.time
            if (endDate.compareTo(time.time) <= 0) {
                params.hourTill = from.deepCopy()?.apply {
                    addMinutes(5)
                }?.toDurationStringWithoutSymbols()
            }
        } else if (editedHour == EditedHour.END) {
            // The end is not compared with the start here; the picker's minTime bounds it instead.
            val till = Hour(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE))
            params.hourTill = till.toDurationStringWithoutSymbols()
        }

        editedHour = null

        updateView()
    }

    private fun handleRemovingDialogResult() {
        requestRemovingTimeOff()
    }

    /**
     * Rebuilds every visible value from the fields and params, so each handler only has to change
     * state and then call this.
     */
    private fun updateView() {
        isAllDayEnabled.postValue(shouldEnableAllDay)
        datesLayoutVisibility.postValue(isAllDay)
        notAllDayLayoutVisibility.postValue(!isAllDay)
        removeVisibility.postValue(viewState == ViewState.EDITING)
        allDayChecked.postValue(isAllDay)
        repeatChecked.postValue(isRepeat)
        repeatTillVisibility.postValue(isRepeat)
        headerText.postValue(
            resourcesResolver.getString(
                when (viewState) {
                    ViewState.ADDING -> R.string.time_off_add
                    ViewState.EDITING -> R.string.time_off_edit
                }
            )
        )

        // Matches params.reasonCode rather than using selectedReason; both come from the same
        // code.
        val reason = reasons.find {
            it.reasonCode == params.reasonCode
        }
        reasonText.postValue(getReasonText(reason))

        // Shows 9:00 and 10:00 when no hours are stored, the same defaults that saving writes.
        hourStartText.postValue(localizationHelperResolver.formatShortTime(startHour.time))
        hourEndText.postValue(localizationHelperResolver.formatShortTime(endHour.time))
        // The single date and the start date both show startDate, and the end date and the
        // repeat-until date both show endDate. The visibility flags decide which of them appear.
        dateText.postValue(getFormattedDate(params.startDate))
        dateStartText.postValue(getFormattedDate(params.startDate))
        dateEndText.postValue(getFormattedDate(params.endDate))
        repeatTillText.postValue(getFormattedDate(params.endDate))
    }

    private fun getReasonText(reason: TimeOffReason?): String {
        if (reason == null) return ""

        // Approved entries get the localized approved label joined to the reason name in the
        // DOT_WITH_SPACES format.
        return if (params.approved) {
            StringUtils.format2Values(
                value1 = reason.name,
                value2 = resourcesResolver.getString(R.string.time_off_approved),
                format = StringUtils.Format2Values.DOT_WITH_SPACES
            )
        } else {
            reason.name.orEmpty()
        }
    }

    /**
     * Parses the stored date-only string and reformats it as a localized medium date.
     */
    private fun getFormattedDate(date: String): String {
        return localizationHelperResolver.formatMediumDate(
            DateFormatUtils.getStringAsCalendarOnlyDate(date).time
        )
    }

    /**
     * A calendar for the current day with the hour and minute taken from params.hourFrom; other
     * fields keep the current time.
     */
    private val startHour: Calendar
        get() {
            val hour = Hour.fromString(params.hourFrom) ?: Hour(9, 0)
            return localizationHelperResolver.getCalendarInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour.hour)
                set(Calendar.MINUTE, hour.minute)
            }
        }

    /**
     * Same as startHour, but built from hourTill with a 10:00 fallback.
     */
    private val endHour: Calendar
        get() {
            val hour = Hour.fromString(params.hourTill) ?: Hour(10, 0)
            return localizationHelperResolver.getCalendarInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour.hour)
                set(Calendar.MINUTE, hour.minute)
            }
        }

    private fun requestSavingTimeOff() {
        // Runs on every send, including the forced resend, so the request always matches the
        // current mode. A non-repeating partial-day entry covers a single day, an all-day entry
        // sends no hours, and a partial-day entry fills missing hours with the defaults shown on
        // screen.
        if (!isAllDay && !isRepeat) {
            params.endDate = params.startDate
        }
        if (isAllDay) {
            params.hourFrom = null
            params.hourTill = null
        } else {
            if (params.hourFrom == null) {
                params.hourFrom = Hour(9, 0).toDurationStringWithoutSymbols()
            }
            if (params.hourTill == null) {
                params.hourTill = Hour(10, 0).toDurationStringWithoutSymbols()
            }
        }

        // Nothing is sent without a resourceId; onSaveClicked has already rejected that case.
        resourceId?.let { resourceId ->
            val requestType = RequestType.Quamera(serializeNull = true)
            // The add request needs only the business and params, while the edit request also
            // needs resourceId and timeOffId.
            val call = if (viewState == ViewState.ADDING) {
                getRequestEndpoint(ShiftRequest::class.java, requestType)
                    .addTimeOff(cacheResolver.getBusinessId(), params)
            } else {
                getRequestEndpoint(ShiftRequest::class.java, requestType)
                    .editTimeOff(cacheResolver.getBusinessId(), resourceId, timeOffId, params)
            }

            resolve(
                call,
                onSuccess = {
                    val conflictError = it.failed?.errors
                    if (!conflictError.isNullOrEmpty()) {
                        showConflictDialog(conflictError.first())
                    } else {
                        showSuccessToast(resourcesResolver.getString(R.string.saved))
                        val exitData = ExitDataObject(resourceSchedules = it.workSchedule?.resources)
                        finishWithResult(exitData.applyResultOk())
                    }
                }
            )
        }
    }

    private fun requestRemovingTimeOff() {
        // Inside onSuccess, it refers to the response, not to resourceId.
        resourceId?.let {
            resolve(
                request = getRequestEndpoint(ShiftRequest::class.java, RequestType.Quamera(serializeNull = true))
                    .delete(cacheResolver.getBusinessId(), it, timeOffId),
                onSuccess = {
                    showSuccessToast(resourcesResolver.getString(R.string.deleted))
                    val exitData = ExitDataObject(resourceSchedules = it.workSchedule?.resources)
                    finishWithResult(exitData.applyResultOk())
                }
            )
        }
    }

    /**
     * Apply anyway sets force and resends the current params. Cancel does nothing, so the screen
     * stays open with its edits.
     */
    private fun showConflictDialog(scheduleError: ScheduleError) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                    type = CircleModalIconParams.Type.Warning
                ),
                header = scheduleError.title ?: "",
                paragraph = scheduleError.lines?.joinToString(separator = " "),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.apply_anyway)
                ) {
                    params.force = true
                    requestSavingTimeOff()
                },
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White)
                ) {

                }
            )
        )
    }

    /**
     * A null timeOff means adding mode. A preset resourceId and resourceName lock the staffer
     * field, and selectedStartDate is used only when adding.
     */
    class EntryDataObject(
        val reasons: ArrayList<TimeOffReason>,
        val resourceId: Int? = null,
        val resourceName: String? = null,
        val timeOff: ShiftResourceTimeOff? = null,
        val selectedStartDate: Date? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.RESOURCE_TIME_OFFS_DETAILS)

    /**
     * Carries the resource schedules from the save or delete response; it is null after a back
     * press.
     */
    class ExitDataObject(var resourceSchedules: ArrayList<ResourceSchedule>? = null) : BaseExitDataObject()

    enum class ViewState {
        ADDING, EDITING
    }

    /**
     * START and DATE write the start date, while END and REPEAT_TILL write the end date.
     */
    enum class EditedDate {
        START, END, DATE, REPEAT_TILL
    }

    enum class EditedHour {
        START, END
    }
}
