/*
 * Lets the user edit one day's working hours, the breaks between them and, for a staff shift, that
 * day's time-offs, then hands the result back to the caller. Input comes from intent extras: a
 * dated BusinessTimeSchedule puts the screen in calendar or shift mode, otherwise a weekday
 * HoursWithDay is edited. hoursWithDay is the single editable model; confBreaks derives breaks
 * from the gaps between its ranges, and HoursAdapter.confViewTypes rebuilds the rows from breaks
 * and timeOffs, so both must run again after either changes. Saving returns the hours with
 * RESULT_OK or, in RESOURCE_SHIFT, sends them to the server and returns the updated resource
 * schedules with RESULT_FIRST_USER.
 */
package net.quamera.business.activities.schedulemanagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityWorkingHoursDayBinding
import net.quamera.business.lib.connection.ConnectionHandlerAsync
import net.quamera.business.lib.connection.request.business.schedule.ShiftRequest
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.business.schedule.BusinessTimeSchedule
import net.quamera.business.lib.data.business.schedule.ResourceSchedule
import net.quamera.business.lib.data.business.schedule.ResourceShiftParams
import net.quamera.business.lib.data.business.schedule.ScheduleError
import net.quamera.business.lib.data.business.schedule.ShiftResourceTimeOff
import net.quamera.business.lib.data.business.schedule.TimeOffReason
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.schedulemanagement.ResourceTimeOffDetailsViewModel
import net.quamera.business.mvvm.selectstartandendtime.SelectBreakStartAndEndTimeViewModel
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.EventTimeUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.OptionWithDescriptionView
import net.quamera.business.views.StartAndEndTimeView
import net.quamera.business.views.header.HeaderWithSwitchView
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

class WorkingHoursDayActivity : BaseActivity() {

    /**
     * Chooses labels, visible controls and the save path: only RESOURCE_SHIFT adds time-off rows
     * and saves through the server, and OPENING_CALENDAR and RESOURCE_SHIFT get their own setup
     * only when a dated schedule extra is present.
     */
    enum class State {
        BUSINESS, RESOURCE, OPENING_CALENDAR, RESOURCE_SHIFT
    }

    private lateinit var binding: ActivityWorkingHoursDayBinding
    private val adapter: HoursAdapter = HoursAdapter()
    /**
     * Gaps between consecutive ranges of hoursWithDay, rebuilt by confBreaks; index i is the gap
     * after range i.
     */
    private val breaks: ArrayList<HoursWithoutDay> = ArrayList()
    /**
     * Time-offs listed in shift mode, filled from the schedule and replaced after the time-off
     * details screen returns.
     */
    private val timeOffs: ArrayList<ShiftResourceTimeOff> = ArrayList()
    private lateinit var state: State
    /**
     * The edited hours; several paths replace it with a copy, while the header picker writes into
     * its first and last ranges in place.
     */
    internal lateinit var hoursWithDay: HoursWithDay
    /**
     * Dated schedule from the intent; null when a weekday template is edited, which selects the
     * weekday title, switch labels and the OK save label.
     */
    private var timeSchedule: BusinessTimeSchedule? = null
    /**
     * Read from the intent only when no dated schedule is passed, so in calendar and shift modes
     * addDefaultWorkingHours falls back to 10:00–19:00.
     */
    private var defaultHoursForOpeningHours: HoursWithDay? = null
    private var resource: Resource? = null
    /**
     * Schedules returned by the time-off details screen; once set, leaving by back finishes with
     * them instead of the plain back handling.
     */
    private var resourcesScheduleToOverrite: ArrayList<ResourceSchedule>? = null
    /**
     * Passed unchanged to the time-off details screen.
     */
    private val timeOffReasons: ArrayList<TimeOffReason> = ArrayList()

    /**
     * initData must run before confViews, which reads state, hoursWithDay and breaks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateActivity(R.layout.activity_working_hours_day)
        setContentView(binding.root)
        initData()
        confViews()
    }

    @Suppress("UNCHECKED_CAST")
    private fun initData() {
        // The state extra must be present; the cast has no fallback.
        state = intent.getSerializableExtra("state") as State
        timeSchedule = intent.getSerializableExtra("time_schedule_business") as BusinessTimeSchedule?
        if (timeSchedule != null) {
            initDataForOpeningCalendar()
            // Only shift mode shows time-offs, so the other states leave this list empty.
            if (state == State.RESOURCE_SHIFT) {
                timeOffs.clear()
                timeOffs.addAll(timeSchedule?.timeOffs.orEmpty())
            }
        } else {
            // Without a dated schedule the hours extra must be present.
            hoursWithDay = intent.getSerializableExtra("hours") as HoursWithDay
            defaultHoursForOpeningHours = intent.getSerializableExtra("default_hours") as HoursWithDay?
        }
        resource = intent.getSerializableExtra("resource") as Resource?
        (intent.getSerializableExtra("time_off_reasons") as ArrayList<TimeOffReason>?)?.let {
            timeOffReasons.addAll(it)
        }
        // Breaks depend on the final hoursWithDay, so this runs after both branches above.
        confBreaks()
    }

    private fun initDataForOpeningCalendar() {
        // The day comes from the schedule's date rather than from an extra.
        val openingHoursDayCalendar = DateFormatUtils.getStringAsCalendarOnlyDate(timeSchedule?.date)
        val day = Day.fromCalendarDay(
            openingHoursDayCalendar[Calendar.DAY_OF_WEEK]
        )
        hoursWithDay = HoursWithDay(day, timeSchedule?.hours)
        // A closed day falls back first to a deep copy of the schedule's opening hours, so later
        // edits leave timeSchedule.openingHours untouched, and only then to the defaults.
        if (hoursWithDay.isClosed() && !timeSchedule?.openingHours.isNullOrEmpty()) {
            hoursWithDay = hoursWithDay.copy(hours = timeSchedule?.openingHours?.deepCopy())
        } else if (hoursWithDay.isClosed()) {
            addDefaultWorkingHours()
        }
    }

    private fun addDefaultWorkingHours() {
        // Uses a deep copy of the caller's default hours when they are open, otherwise a single
        // 10:00–19:00 range on the current day.
        hoursWithDay = if (defaultHoursForOpeningHours?.isClosed() == false) {
            defaultHoursForOpeningHours.deepCopy()!!
        } else {
            val hours = HoursWithoutDay("10:00", "19:00")
            HoursWithDay(hoursWithDay.day, arrayListOf(hours))
        }
    }

    private fun confViews() {
        binding.header.setListener(headerListener)
        // Exhaustive over State, so a new state must be handled here; INVISIBLE for RESOURCE keeps
        // the description's space, GONE removes it.
        binding.openingHoursDsc.visibility = when (state) {
            State.BUSINESS -> View.VISIBLE
            State.RESOURCE -> View.INVISIBLE
            State.OPENING_CALENDAR, State.RESOURCE_SHIFT -> View.GONE
        }
        binding.hours.layoutManager = WideLinearLayoutManager(this)
        binding.hours.adapter = adapter
        // Rows are built before the switch is set; the switch only affects the list's visibility.
        adapter.confViewTypes()
        timeSchedule?.let {
            if (state == State.OPENING_CALENDAR) {
                confViewsForOpeningCalendar(it)
            } else if (state == State.RESOURCE_SHIFT) {
                binding.header.setTitle(getString(R.string.schedule_management_shift))
                binding.defaultHours.visibility = View.GONE
                binding.lineHorizontal.visibility = View.GONE
                binding.openingHoursDsc.visibility = View.GONE
                binding.shiftHeader.visibility = View.VISIBLE
                binding.shiftHeader.text = StringUtils.format2Values(
                    resource?.name,
                    LocalizationHelper.formatMediumDate(
                        DateFormatUtils.getStringAsDateOnly(timeSchedule?.date),
                        this,
                        false
                    ),
                    StringUtils.Format2Values.DOT_WITH_SPACES
                )
                binding.save.text = getString(R.string.save)
                binding.header.setSwitchLabels(getString(R.string.schedule_management_shift), getString(R.string.schedule_management_shift))
                // The switch starts on when the shift already has hours.
                binding.header.setSwitchChecked(it.hours.isNotEmpty())
            }
        } ?: run {
            // Weekday template: the title is the translated day, and the switch labels depend on
            // whether staff or business hours are edited.
            binding.header.setTitle(TextUtils.translateEnum(this, hoursWithDay.day))
            binding.header.setSwitchLabels(
                if (state == State.RESOURCE) getString(R.string.available_staff_members)
                else getString(R.string.open),
                if (state == State.RESOURCE) getString(R.string.not_working)
                else getString(R.string.closed)
            )
            binding.header.setSwitchChecked(!hoursWithDay.isClosed())
            binding.defaultHours.visibility = View.GONE
            binding.save.text = getString(R.string.ok)
        }

        confHoursVisibility()

        // A closed day still gets default hours so the picker has values if the switch is turned
        // on; the switch stays off, and saving empties the hours again.
        if (hoursWithDay.isClosed()) {
            addDefaultWorkingHours()
        }

        binding.save.setOnClickListener { onSaveClicked() }
    }

    private fun confViewsForOpeningCalendar(businessTimeSchedule: BusinessTimeSchedule) {
        val date = DateFormatUtils.getStringAsDateOnly(businessTimeSchedule.date)
        binding.header.setTitle(LocalizationHelper.formatMediumDateWithWeekday(date, this, false))
        binding.header.setSwitchChecked(businessTimeSchedule.hours.isNotEmpty())
        binding.defaultHours.visibility = View.VISIBLE
        // The reset text carries the default hours in brackets from
        // getDefaultHoursPathBracketContent.
        binding.defaultHours.text = StringUtils.formatSafe(
            resources.getString(R.string.opening_hours_calendar_reset_to_default_hours),
            getDefaultHoursPathBracketContent()
        )
        binding.defaultHours.setOnClickListener { onDefaultHoursClicked(businessTimeSchedule) }
        handleDefaultHoursButton()
    }

    private fun confBreaks() {
        breaks.clear()
        // For n ranges this yields n-1 breaks, each from one range's end to the next range's
        // start; e.g. 09:00–12:00 and 13:00–18:00 give one 12:00–13:00 break. Null hours give
        // none.
        hoursWithDay.hours?.forEachIndexed { index, _ ->
            if (index < hoursWithDay.hours!!.lastIndex) {
                val breakStart = hoursWithDay.hours?.getOrNull(index)?.tillHour
                val breakEnd = hoursWithDay.hours?.getOrNull(index + 1)?.fromHour
                breaks.add(HoursWithoutDay(breakStart, breakEnd))
            }
        }
    }

    /**
     * Does nothing when the schedule has no default opening hours. If the defaults are closed, the
     * reset button shows only while the switch is on; otherwise it shows while the current hours
     * differ from the defaults. INVISIBLE keeps its space.
     */
    private fun handleDefaultHoursButton() {
        timeSchedule?.openingHours?.let {
            if (it.isEmpty()) {
                binding.defaultHours.visibility = if (binding.header.isSwitchChecked()) View.VISIBLE else View.INVISIBLE
            } else {
                binding.defaultHours.visibility = if (!areDefaultHoursSelected()) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Null without defaults, the closed label for an empty list, else the span from the first
     * range's start to the last range's end; e.g. 09:00–12:00 and 13:00–18:00 give 09:00 to 18:00.
     */
    private fun getDefaultHoursPathBracketContent(): String? {
        val openingHours = timeSchedule?.openingHours
        return when {
            openingHours == null -> null
            openingHours.isEmpty() -> resources.getString(R.string.closed)
            else -> LocalizationHelper.formatHours(this, openingHours.getOrNull(0)?.startHour, openingHours.last().endHour)
        }
    }

    /**
     * Only the first and last ranges are compared, so defaults 09:00–12:00, 13:00–15:00,
     * 16:00–18:00 match hours 09:00–12:00, 16:00–18:00. Callers must ensure openingHours is
     * non-empty, as handleDefaultHoursButton does, since get(0) is used.
     */
    private fun areDefaultHoursSelected(): Boolean {
        return binding.header.isSwitchChecked()
                && timeSchedule?.openingHours?.get(0) == hoursWithDay.getFirstHours()
                && timeSchedule?.openingHours?.last() == hoursWithDay.getLastHours()
    }

    private fun confHoursVisibility() {
        if (!binding.header.isSwitchChecked()) {
            binding.hours.visibility = View.INVISIBLE
        } else {
            binding.hours.visibility = View.VISIBLE
        }
    }

    /**
     * An open default replaces the ranges with a deep copy and recomputes breaks; a closed default
     * leaves the ranges as they are but turns the switch off, so saving stores an empty day.
     */
    private fun onDefaultHoursClicked(businessTimeSchedule: BusinessTimeSchedule) {
        val openingHours = businessTimeSchedule.openingHours
        val isClosedDay = openingHours == null || openingHours.isEmpty()
        if (!isClosedDay) {
            hoursWithDay = hoursWithDay.copy(
                hours = businessTimeSchedule.openingHours.deepCopy()
            )
            confBreaks()
        }
        binding.header.setSwitchChecked(!isClosedDay)
        confHoursVisibility()
        // Rows are rebuilt because the number of breaks may have changed.
        adapter.confViewTypes()
    }

    /**
     * After time-offs were changed in the details screen, back returns the new schedules with
     * RESULT_FIRST_USER, so the caller gets them even if the shift is never saved.
     */
    override fun onBackPressedAction() {
        if (resourcesScheduleToOverrite != null) {
            finishWithNewSchedule(resourcesScheduleToOverrite)
        } else {
            super.onBackPressedAction()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Replaces the hours with the returned HoursWithDay, then refreshes breaks, the reset
            // button and rows in that order, since rows count the recomputed breaks.
            requestCode == 128 && resultCode == Activity.RESULT_OK -> {
                val hours = data?.getSerializableExtra("hours") as? HoursWithDay
                hours?.let {
                    hoursWithDay = it
                    confBreaks()
                    handleDefaultHoursButton()
                    adapter.confViewTypes()
                }
            }
            // Same refresh as above, using the hours carried in the break picker's exit object.
            requestCode == ActivityStartParams.SELECT_BREAK_START_AND_END_TIME_ACTIVITY.requestCode && resultCode == Activity.RESULT_OK -> {
                val exitDataObject = data?.getSerializableExtra("exit_data_object") as? SelectBreakStartAndEndTimeViewModel.ExitDataObject
                exitDataObject?.hoursWithDay?.let {
                    hoursWithDay = it
                    confBreaks()
                    handleDefaultHoursButton()
                    adapter.confViewTypes()
                }
            }
            // No resultCode check here; the exit object's isResultOk decides whether anything
            // changes.
            requestCode == ActivityStartParams.RESOURCE_TIME_OFFS_DETAILS.requestCode -> {
                val exitDataObject =
                    data?.getSerializableExtra("exit_data_object") as ResourceTimeOffDetailsViewModel.ExitDataObject?
                if (exitDataObject != null && exitDataObject.isResultOk()) {
                    // Kept even when this resource or date is not found, so back still returns
                    // them.
                    resourcesScheduleToOverrite = exitDataObject.resourceSchedules

                    resourcesScheduleToOverrite?.also { resourcesScheduleToOverrite ->
                        resourcesScheduleToOverrite.firstOrNull { it.resource.id == resource?.id }?.also {
                            it.schedule?.firstOrNull { it.date == timeSchedule?.date }?.also {
                                timeOffs.clear()
                                timeOffs.addAll(it.timeOffs)
                                adapter.confViewTypes()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onSaveClicked() {
        // Ignored while the picker scrolls, so a save never captures hours the picker is still
        // changing.
        if (adapter.isHoursPickerScrolling()) {
            return
        }
        if (!binding.header.isSwitchChecked()) {
            /* a day switched off is saved without hours */
            hoursWithDay = hoursWithDay.copy(
                hours = emptyList()
            )
        }
        if (state == State.RESOURCE_SHIFT) {
            // The first attempt is not forced; the conflict dialog can resend with isForcedUpdate
            // true.
            requestSavingShift(isForcedUpdate = false)
        } else {
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, Intent().apply {
                putExtra("hours", hoursWithDay)
            })
        }
    }

    /**
     * Sends the edited hours for the schedule's date; nothing is sent without a resource id. The
     * callback switches to the UI thread and handles an exception, then conflicts, then success,
     * each case ending the handling.
     */
    private fun requestSavingShift(isForcedUpdate: Boolean) {
        resource?.id?.let { resourceId ->
            val connectionHandlerAsync: ConnectionHandlerAsync = QuameraApplication.getConnectionHandlerAsync()
            val request = QuameraApplication.getRetrofit().create(ShiftRequest::class.java)
            connectionHandlerAsync.addRequest(
                request.changeResourceShift(
                    QuameraApplication.getBusinessId(),
                    resourceId,
                    ResourceShiftParams(
                        resourceId = resourceId,
                        workingHours = hoursWithDay.hours,
                        date = timeSchedule?.date.orEmpty(),
                        isForcedUpdate
                    )
                )
            ) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    // A null response leaves the screen open with its edits.
                    response?.let {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(this, it)
                            return@runOnUiThread
                        }
                        it as WorkScheduleResponse

                        // Only the first conflict is shown; confirming it resends the same hours
                        // as a forced update.
                        val errors = it.failed?.errors
                        if (!errors.isNullOrEmpty()) {
                            showConflictDialog(errors.first())
                            return@runOnUiThread
                        }

                        UiUtils.showSuccessToast(this, resources.getString(R.string.saved))
                        finishWithNewSchedule(it.workSchedule?.resources)
                    }
                }
            }
        }
    }

    /**
     * RESULT_FIRST_USER separates this result from the RESULT_OK hours result; the caller reads
     * time_schedule_resources, which may be null.
     */
    private fun finishWithNewSchedule(schedule: ArrayList<ResourceSchedule>?) {
        NavigationUtilsOld.finishWithResult(
            this,
            Activity.RESULT_FIRST_USER,
            Intent().apply {
                putExtra("time_schedule_resources", schedule)
            }
        )
    }

    /**
     * Formats a time-off: one date when start and end dates match, else a dash-joined date range,
     * followed by " • " and the hour span when both hours are set, e.g. a single date then " • "
     * and 09:00 – 12:00.
     */
    private fun getFormattedBreakDatesAndHours(item: ShiftResourceTimeOff): String {
        val formattedDate = StringBuilder().apply {
            if (item.startDate == item.endDate) {
                append(LocalizationHelper.formatMediumDate(item.getStartDateAsDate(), this@WorkingHoursDayActivity))
            } else {
                append(
                    StringUtils.format2Values(
                        LocalizationHelper.formatMediumDate(item.getStartDateAsDate(), this@WorkingHoursDayActivity),
                        LocalizationHelper.formatMediumDate(item.getEndDateAsDate(), this@WorkingHoursDayActivity),
                        StringUtils.Format2Values.DASH_WITH_SPACES
                    )
                )
            }

            if (item.hourFrom != null && item.hourTill != null) {
                append(" • ")
                append(
                    StringUtils.format2Values(
                        getHourString(item.hourFrom),
                        getHourString(item.hourTill),
                        StringUtils.Format2Values.DASH_WITH_SPACES
                    )
                )
            }
        }.toString()

        return formattedDate
    }

    /**
     * Parses with Hour.fromString and formats as a localized short time.
     */
    private fun getHourString(st: String?): String =
        LocalizationHelper.formatShortTime(
            Hour.fromString(st).asDate,
            this
        )

    /**
     * The header is the error title and the paragraph its lines separated by blank lines; cancel
     * only closes the dialog, keeping the edits on screen.
     */
    private fun showConflictDialog(scheduleError: ScheduleError) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(
                        R.drawable.control_warning_large
                    ),
                    CircleModalIconParams.Type.Warning
                ),
                header = scheduleError.title,
                paragraph = scheduleError.lines?.joinToString(separator = "\n\n"),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.apply_anyway),
                    onClick = { requestSavingShift(isForcedUpdate = true) }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                ),
            ),
        )
    }

    /**
     * index -1 means a new break; any other value is passed to the picker as the selected range
     * index. Returns silently when there is no first start or last end.
     */
    private fun openBreakActivity(index: Int = -1) {
        val startTime = hoursWithDay.getFirstHours()?.startHour ?: return
        val endHour = hoursWithDay.getLastHours()?.endHour ?: return
        startTime.addMinutes(5)
        // The end moved five minutes earlier must still be after the start, else an error toast
        // shows; e.g. 09:00–09:04 gives 08:59 and fails, while 09:00–18:00 passes.
        val endTime = Hour(EventTimeUtils.normalizeDuration(endHour.durationInMinutes - 5))
        if (endTime > startTime) {

            // The feature flag chooses the newer picker screen or the older activity; both get the
            // same title, hours and index.
            if (externalToolsResolver.featureFlagsGet(FeatureFlags.REFACTOR_SELECT_START_AND_END_TIME)) {
                navigateTo(
                    SelectBreakStartAndEndTimeViewModel.EntryDataObject(
                        title = getBreakModalTitle(),
                        hoursWithDay = hoursWithDay,
                        selectedHoursIndex = index
                    )
                )
            } else {
                NavigationUtilsOld.SelectStartAndEndTime.startActivityForBreak(
                    this,
                    getBreakModalTitle(),
                    hoursWithDay,
                    index
                )
            }
        } else {
            UiUtils.showErrorToast(this, R.string.opening_hours_break_error)
        }
    }

    /**
     * Break label joined with a dot to the weekday name for templates, or to the date with its
     * weekday for calendar and shift modes.
     */
    private fun getBreakModalTitle() =
        if (timeSchedule == null) {
            StringUtils.format2Values(
                getString(R.string.break_label),
                TextUtils.translateEnum(this, hoursWithDay.day),
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        } else {
            StringUtils.format2Values(
                getString(R.string.break_label),
                LocalizationHelper.formatMediumDateWithWeekday(
                    DateFormatUtils.getStringAsDateOnly(timeSchedule?.date),
                    this
                ),
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        }

    /**
     * Starts a new time-off for this resource, preselecting the schedule's date.
     */
    private fun addTimeOff() {
        navigateTo(
            ResourceTimeOffDetailsViewModel.EntryDataObject(
                reasons = timeOffReasons,
                resourceId = resource?.id,
                resourceName = resource?.name,
                selectedStartDate = DateFormatUtils.getStringAsDateOnly(timeSchedule?.date),
            ),
        )
    }

    /**
     * Opens an existing time-off for editing, with the same reasons and resource.
     */
    private fun openTimeOff(timeOff: ShiftResourceTimeOff) {
        navigateTo(
            ResourceTimeOffDetailsViewModel.EntryDataObject(
                reasons = timeOffReasons,
                resourceId = resource?.id,
                resourceName = resource?.name,
                timeOff = timeOff,
            ),
        )
    }

    private val headerListener = object : HeaderWithSwitchView.Listener {
        override fun onBackClicked() {
            onBackPressedAction()
        }

        // Switch changes only show or hide the list and refresh the reset button; the hours
        // themselves are cleared on save.
        override fun onRightSwitchCheckChanged(isChecked: Boolean) {
            confHoursVisibility()
            handleDefaultHoursButton()
        }
    }

    /**
     * Rows are driven by viewTypes, one entry per row; confViewTypes must run again whenever
     * breaks or timeOffs change.
     */
    inner class HoursAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * VIEW_TYPE_HEADER also serves as the header view's id, which isHoursPickerScrolling looks
         * up.
         */
        val VIEW_TYPE_HEADER: Int = 0
        val VIEW_TYPE_BREAKS_SECTION = 1
        val VIEW_TYPE_BREAK = 2
        val VIEW_TYPE_ADD_BREAK = 3
        val VIEW_TYPE_TIME_OFF_SECTION = 4
        val VIEW_TYPE_TIME_OFF = 5
        val VIEW_TYPE_ADD_TIME_OFF = 6
        val viewTypes: ArrayList<Int> = ArrayList()

        /**
         * False when the header row is not attached.
         */
        fun isHoursPickerScrolling(): Boolean {
            return binding.hours.findViewById<StartAndEndTimeView?>(VIEW_TYPE_HEADER)?.isScrollingInProgress() == true
        }

        /**
         * Order: header, breaks label, one row per break, add-break row, then in RESOURCE_SHIFT a
         * time-off label, one row per time-off and an add-time-off row; e.g. 2 breaks and 1
         * time-off give 0,1,2,2,3,4,5,6.
         */
        fun confViewTypes() {
            viewTypes.clear()
            viewTypes.add(VIEW_TYPE_HEADER)
            viewTypes.add(VIEW_TYPE_BREAKS_SECTION)
            repeat(breaks.size) {
                viewTypes.add(VIEW_TYPE_BREAK)
            }
            viewTypes.add(VIEW_TYPE_ADD_BREAK)
            if (state == State.RESOURCE_SHIFT) {
                viewTypes.add(VIEW_TYPE_TIME_OFF_SECTION)
                repeat(timeOffs.size) {
                    viewTypes.add(VIEW_TYPE_TIME_OFF)
                }
                viewTypes.add(VIEW_TYPE_ADD_TIME_OFF)
            }
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return viewTypes[position]
        }

        override fun getItemCount(): Int {
            return viewTypes.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_HEADER -> {
                    val view = StartAndEndTimeView(this@WorkingHoursDayActivity).apply {
                        id = VIEW_TYPE_HEADER
                        setStartAndEndHours(hoursWithDay.getFirstHours()?.startHour, hoursWithDay.getLastHours()?.endHour)
                        // Writes the picked hours straight into the first and last ranges, then
                        // checks only the first and last breaks, the ones that border the changed
                        // ends, merging any that now fall outside.
                        setListener { start, end ->
                            hoursWithDay.getFirstHours()?.startHour = start
                            hoursWithDay.getLastHours()?.endHour = end
                            breaks.firstOrNull()?.let { rule ->
                                if (!isBreakWithinWorkingHours(rule)) {
                                    removeInvalidBreak(0)
                                }
                            }
                            // Skipped for a single break, which the first check already covered;
                            // breaks.lastIndex is read after the first merge may have shortened
                            // the list.
                            if (breaks.size > 1) {
                                breaks.lastOrNull()?.let { rule ->
                                    if (!isBreakWithinWorkingHours(rule)) {
                                        removeInvalidBreak(breaks.lastIndex)
                                    }
                                }
                            }
                            handleDefaultHoursButton()
                        }
                    }
                    HeaderViewHolder(view)
                }
                VIEW_TYPE_BREAKS_SECTION -> {
                    val view = inflateView(R.layout.view_gray_label) as AppCompatTextView
                    view.text = getString(R.string.opening_hours_breaks)
                    BreakSectionViewHolder(view)
                }
                VIEW_TYPE_BREAK -> {
                    val view = inflateView(R.layout.view_option) as AppCompatTextView
                    BreakViewHolder(view)
                }
                VIEW_TYPE_ADD_BREAK -> {
                    val view = inflateView(R.layout.view_add_item) as AppCompatTextView
                    view.setOnClickListener { openBreakActivity() }
                    view.text = getString(R.string.opening_hours_add_break)
                    AddBreakViewHolder(view)
                }
                VIEW_TYPE_TIME_OFF_SECTION -> {
                    val view = inflateView(R.layout.view_gray_label) as AppCompatTextView
                    view.text = getString(R.string.schedule_management_staff_time_off)
                    TimeOffSectionViewHolder(view)
                }
                VIEW_TYPE_TIME_OFF -> {
                    val view = OptionWithDescriptionView(this@WorkingHoursDayActivity)
                    TimeOffViewHolder(view)
                }
                else -> {
                    val view = inflateView(R.layout.view_add_item) as AppCompatTextView
                    view.setOnClickListener { addTimeOff() }
                    view.text = getString(R.string.time_off_add)
                    AddTimeOffViewHolder(view)
                }
            }
        }

        /**
         * Merges the ranges on either side of break index: range index takes the end of range
         * index+1, which is removed. E.g. 09:00–12:00 and 13:00–18:00 with the end moved to 12:30
         * make the 12:00–13:00 break invalid, leaving 09:00–12:30. Nothing happens without a
         * following range.
         */
        private fun removeInvalidBreak(index: Int) {
            if (hoursWithDay.hours?.getOrNull(index + 1) != null) {
                hoursWithDay.hours?.getOrNull(index)?.endHour = hoursWithDay.hours?.getOrNull(index + 1)?.endHour?.deepCopy()
                val newHours = hoursWithDay.hours?.toMutableList()
                newHours?.removeAt(index + 1)
                newHours?.sort()
                hoursWithDay = hoursWithDay.copy(
                    hours = newHours
                )
                confBreaks()
                // The row refresh is deferred through postDelayedAction instead of running at
                // once.
                postDelayedAction { adapter.confViewTypes() }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when {
                holder is HeaderViewHolder -> {
                    (holder.itemView as StartAndEndTimeView).setStartAndEndHours(hoursWithDay.getFirstHours()?.startHour, hoursWithDay.getLastHours()?.endHour)
                }
                holder is BreakViewHolder -> {
                    // Break rows are contiguous, so the offset from the first break row is the
                    // break index; e.g. with breaks starting at position 2, position 3 is break 1.
                    val breakIndex = position - viewTypes.indexOfFirst { it == VIEW_TYPE_BREAK }
                    breaks.getOrNull(breakIndex)?.startHour?.let { startHour ->
                        breaks.getOrNull(breakIndex)?.endHour?.let { endHour ->
                            (holder.itemView as AppCompatTextView).apply {
                                // Breaks outside the working span are drawn red.
                                setTextColor(
                                    ContextCompat.getColor(
                                        this@WorkingHoursDayActivity,
                                        if (isBreakWithinWorkingHours(startHour, endHour)) R.color.gray_very_dark else R.color.red_status
                                    )
                                )
                                text = LocalizationHelper.formatHours(this@WorkingHoursDayActivity, startHour, endHour)
                                setOnClickListener {
                                    if (!isHoursPickerScrolling()) {
                                        openBreakActivity(breakIndex)
                                    }
                                }
                            }
                        }
                    }
                }
                holder is AddBreakViewHolder -> {
                    // White background when rows follow (the time-off section in shift mode),
                    // bottom-line background when this is the last row.
                    if (viewTypes.size - 1 > position) {
                        ContextUtils.setBackgroundResource(holder.itemView, R.color.white)
                    } else {
                        ContextUtils.setBackgroundResource(holder.itemView, R.drawable.bottom_line_background_with_margins)
                    }
                }
                holder is TimeOffViewHolder -> {
                    // Same offset rule as breaks: position minus the first time-off row gives the
                    // index into timeOffs.
                    val timeOffIndex = position - viewTypes.indexOfFirst { it == VIEW_TYPE_TIME_OFF }
                    (holder.itemView as OptionWithDescriptionView).apply {
                        setText(getFormattedBreakDatesAndHours(timeOffs[timeOffIndex]))
                        setDescription(resource?.name)
                        setOnClickListener { openTimeOff(timeOffs[timeOffIndex]) }
                    }
                }
            }
        }

        private fun isBreakWithinWorkingHours(breakHours: HoursWithoutDay): Boolean {
            return isBreakWithinWorkingHours(breakHours.startHour, breakHours.endHour)
        }

        /**
         * Strict bounds: a break must start and end after the day's first start and before its
         * last end, so with 09:00–18:00 a 12:00–13:00 break passes and 18:00–18:30 fails. A null
         * hour yields false.
         */
        private fun isBreakWithinWorkingHours(breakStart: Hour, breakEnd: Hour): Boolean {
            return safeLet(breakStart, breakEnd) { breakStart, breakEnd ->
                breakStart > hoursWithDay.getFirstHours()?.startHour
                        && breakStart < hoursWithDay.getLastHours()?.endHour
                        && breakEnd > hoursWithDay.getFirstHours()?.startHour
                        && breakEnd < hoursWithDay.getLastHours()?.endHour
            } ?: false
        }
    }

    /**
     * Plain holders; onBindViewHolder chooses the binding by holder type.
     */
    inner class HeaderViewHolder(view: StartAndEndTimeView) : RecyclerView.ViewHolder(view)
    inner class BreakSectionViewHolder(view: AppCompatTextView) : RecyclerView.ViewHolder(view)
    inner class BreakViewHolder(view: AppCompatTextView) : RecyclerView.ViewHolder(view)
    inner class AddBreakViewHolder(view: AppCompatTextView) : RecyclerView.ViewHolder(view)
    inner class TimeOffSectionViewHolder(view: AppCompatTextView) : RecyclerView.ViewHolder(view)
    inner class TimeOffViewHolder(view: OptionWithDescriptionView) : RecyclerView.ViewHolder(view)
    inner class AddTimeOffViewHolder(view: AppCompatTextView) : RecyclerView.ViewHolder(view)
}
