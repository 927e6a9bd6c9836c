/*
 * Shows a month calendar of the business's opening hours and lets the user edit one day's hours,
 * close the business for a date range and open staff time offs for the pressed day.
 * requestWorkSchedule loads the week that contains the pressed date and caches the business days,
 * staff schedules and time-off reasons. It then redraws the closed dates, the selected-day panel
 * and the time-off counter. Edits are posted through ShiftRequest, and the first error the server
 * lists opens a confirm dialog. Its "apply anyway" button resends the stored conflictBuilder or
 * timeOffConflictParams with force or adjustWorkingHours set. Any successful save sets
 * calendarChanged, so leaving the screen finishes with RESULT_OK.
 */
package net.quamera.business.activities.schedulemanagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import java.util.ArrayList
import java.util.Calendar
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.calendar.schedule.data.ScheduleMode
import net.quamera.business.calendar.schedule.listener.ScheduleListener
import net.quamera.business.databinding.ActivityOpeningCalendarBinding
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.schedule.BusinessTimeSchedule
import net.quamera.business.lib.data.business.schedule.CopyShiftParams
import net.quamera.business.lib.data.business.schedule.ResourceSchedule
import net.quamera.business.lib.data.business.schedule.ScheduleError
import net.quamera.business.lib.data.business.schedule.ShiftResourceTimeOff
import net.quamera.business.lib.data.business.schedule.TimeOffReason
import net.quamera.business.lib.data.business.schedule.UpdateWorkScheduleParams
import net.quamera.business.lib.connection.request.business.schedule.ShiftRequest
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.schedulemanagement.ResourceTimeOffDetailsViewModel
import net.quamera.business.mvvm.schedulemanagement.ResourceTimeOffsListViewModel
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.FABOptionsHelper
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.business.utils.extensions.setupOptions
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * The activity keeps one week of schedule data in memory at a time; moving to a date in another
 * week replaces all cached lists through a new request.
 */
class OpeningCalendarActivity : BaseActivity() {
	companion object {
		/**
		 * Matched in onActivityResult; a RESULT_OK result carries a HoursWithDay under "hours"
		 * that replaces the pressed day's working hours.
		 */
		private const val REQUEST_SHOW_HOURS_DIALOG = 126
		/**
		 * A RESULT_OK result carries "start_date" and "end_date" Calendars that start the
		 * close-for-range flow.
		 */
		private const val REQUEST_CLOSING_BUSINESS_RANGE_DATE = 40
		/**
		 * A RESULT_OK result under this code only reloads the current week.
		 */
		private const val REQUEST_TIME_OFFS_CHANGE = 237
	}

	private lateinit var binding: ActivityOpeningCalendarBinding

	/**
	 * Business days of the loaded week. It stays null until the first successful load, and while
	 * it is null refreshSelectedDay does nothing and a load error closes the screen.
	 */
	private var workSchedule: ArrayList<BusinessTimeSchedule>? = null
	/**
	 * Per-resource schedules of the loaded week, filtered to staff members; refreshTimeOffs reads
	 * the pressed day's time offs from them.
	 */
	private var resourcesSchedule: ArrayList<ResourceSchedule>? = null

	/**
	 * Builder of the last hours change the server rejected. showConflictDialog reuses it for the
	 * retry, and it is cleared on success or when a time-off conflict takes over.
	 */
	private var conflictBuilder: UpdateWorkScheduleParams.Builder? = null
	/**
	 * Range of the last close-for-range or copy request that came back with errors. The dialog
	 * retries it only when conflictBuilder is null.
	 */
	private var timeOffConflictParams: CloseBusinessInDateRangeParam? = null
	/**
	 * First day of the week that holds the pressed date, always set to firstDayOfWeek; it is the
	 * week sent both for loading and for hours updates.
	 */
	private lateinit var currentWeekStartDate: Calendar
	private lateinit var requestedDate: Calendar
	private var isMultiStaffer = false
	/**
	 * Set after any successful save and read only when going back.
	 */
	private var calendarChanged: Boolean = false
	/**
	 * True while the pending conflict has code "adjust_working_hours". It makes the next retry set
	 * adjustWorkingHours instead of force, and it is reset after one retry.
	 */
	private var isDuringResolvingAdjustHoursError = false
	private var timeOffReasons: ArrayList<TimeOffReason>? = null
	/**
	 * Hours of the pressed day being edited; refreshSelectedDay fills it with a deep copy, so
	 * clearing it never touches workSchedule.
	 */
	private var currentWorkingHours: ArrayList<HoursWithoutDay>? = null
	private var defaultHours: ArrayList<HoursWithoutDay>? = null

	/**
	 * Keeps the month label and the cached week in step with the calendar widget; the other
	 * callbacks are ignored.
	 */
	private val scheduleListener = object : ScheduleListener {
		override fun onDateChanged(date: Calendar?) {
			date?.let {
				binding.month.text = LocalizationHelper.formatFullMonthAndYear(date.time)
			}
		}

		override fun onDaySelected(date: Calendar?, afterSwipe: Boolean, selectedManually: Boolean) {
			date?.let {
				// Only a press outside the cached week costs a request. A press in the same week
				// redraws from the data already held.
				if (!DateUtils.isSameWeek(date, currentWeekStartDate)) {
					currentWeekStartDate = date.clone() as Calendar
					// Setting DAY_OF_WEEK moves the clone back within its week. For example, with
					// Monday as first day, a press on Thursday the 12th yields Monday the 9th.
					currentWeekStartDate.set(Calendar.DAY_OF_WEEK, date.firstDayOfWeek)
					requestWorkSchedule()
				} else {
					refreshSelectedDay()
				}
			}
		}

		override fun onDayUnselected(date: Calendar?) {}
		override fun onWeekSelected(mPressedWeek: Calendar?, afterSwipe: Boolean) {}
		override fun onPageScrolled(offset: Int) {}
		override fun onPageStateIdle() {}
		override fun onModeChanged(mode: ScheduleMode?) {}
	}

	private lateinit var fabOptionsHelper: FABOptionsHelper

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == REQUEST_SHOW_HOURS_DIALOG) {
			if (resultCode == Activity.RESULT_OK) {
				// A closed day leaves currentWorkingHours empty, and changeHours then posts that
				// empty list as the day's hours.
				val param = data?.getSerializableExtra("hours")
						as HoursWithDay
				currentWorkingHours?.clear()
				if (!param.isClosed()) {
					param.hours?.let { currentWorkingHours?.addAll(param.hours!!) }
				}
				changeHours()
			}
		} else if (requestCode == REQUEST_CLOSING_BUSINESS_RANGE_DATE) {
			if (resultCode == Activity.RESULT_OK) {
				val startDate = data?.getSerializableExtra("start_date") as Calendar
				val endDate = data?.getSerializableExtra("end_date") as Calendar
				// The first attempt is never forced; the conflict dialog may later set force or
				// adjustWorkingHours on this same object.
				val force = false
				// Working hours are adjusted automatically only for a business with one staffer
				// and no appliances; otherwise the flag is null.
				val adjustWorkingHours: Boolean? = if (StaffersAndAppliancesUtils.hasOnlyOneStaffer()
						&& StaffersAndAppliancesUtils.hasNoAppliances()) true else null
				requestClosingBusinessForDateRange(CloseBusinessInDateRangeParam(startDate, endDate, force, adjustWorkingHours))
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.RESOURCE_TIME_OFFS_LIST.requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				requestWorkSchedule()
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.RESOURCE_TIME_OFFS_DETAILS.requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				requestWorkSchedule()
			}
		} else if (requestCode == REQUEST_TIME_OFFS_CHANGE) {
			if (resultCode == Activity.RESULT_OK) {
				requestWorkSchedule()
			}
		}
	}

	/**
	 * initData must run before confViews and requestWorkSchedule, because they read requestedDate,
	 * isMultiStaffer and currentWeekStartDate.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtils.inflateActivity<ActivityOpeningCalendarBinding>(this, R.layout.activity_opening_calendar).apply {
			setContentView(root)
		}
        initData()
        confViews()
        requestWorkSchedule()
    }

    override fun onBackPressedAction() {
        // An open FAB menu consumes the back press first. Only after that does a saved change turn
        // the exit into RESULT_OK.
        if(!fabOptionsHelper.handleBackPressed()) {
            if (calendarChanged) {
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
            } else super.onBackPressedAction()
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    private fun initData() {
        // Without a "requested_date" extra the screen opens on the current date.
        requestedDate = if (intent.getSerializableExtra("requested_date") != null) {
            intent.getSerializableExtra("requested_date") as Calendar
        } else {
            CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek()
        }
        // More than one staffer enables the staff time-off option, the staff management view and
        // the white panel background.
        isMultiStaffer = !StaffersAndAppliancesUtils.hasOnlyOneStaffer()
        currentWeekStartDate = requestedDate.clone() as Calendar
        // Same week-start rule as in onDaySelected, applied to the opening date.
        currentWeekStartDate.set(Calendar.DAY_OF_WEEK, currentWeekStartDate.firstDayOfWeek)
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        // "Add day off" opens a date-range picker preset to the pressed date; a past date is
        // passed as null.
        val options = mutableListOf(binding.addDayOff to {
            NavigationUtilsOld.RequestStartAndEndDate.startActivityWithDescriptionAndDuration(this, resources.getString(R.string.opening_calendar_add_day_off),
                    resources.getString(R.string.opening_hours_calendar_add_leave_dsc), getPressedDateNotPast(), getPressedDateNotPast(), resources.getString(R.string.save))
        })
        // With a single staffer there is no staff time-off option, so the day-off option is
        // anchored directly above the add button.
        if (isMultiStaffer) options.add(binding.addStafferTimeOff to this::goToTimeOffActivity)
        else (binding.addDayOff.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ABOVE, R.id.add)
        fabOptionsHelper = binding.add.setupOptions(options, binding.fabBackground)

        // The widget starts in month mode on the requested date, and week selection is disabled so
        // that only single days are picked.
        binding.calendar.setSelectedDate(requestedDate.time, false)
        binding.calendar.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().firstDayOfWeek)
        binding.calendar.setDateFormat(LocalizationHelper.getShortTimeFormat(this))
        binding.calendar.setMode(ScheduleMode.MONTH, false)
        binding.calendar.setShouldAllowWeekSelection(false)
        binding.calendar.setScheduleListener(scheduleListener)
        binding.calendar.hideBottomLine()
        binding.month.text = LocalizationHelper.formatFullMonthAndYear(requestedDate.time)
        binding.prevMonth.setOnClickListener { binding.calendar.goToPrevPage() }
        binding.nextMonth.setOnClickListener { binding.calendar.goToNextPage() }
        // Passes the cached staff schedules and reasons, which exist only after
        // requestWorkSchedule has succeeded.
        binding.shifts.setOnClickListener { NavigationUtilsOld.ShiftsForGivenDay.startActivity(this, resourcesSchedule!!, binding.calendar.pressedDate.time, timeOffReasons!!) }
        binding.selectedDay.run {
            setBackgroundResource(if (isMultiStaffer) R.color.white else R.drawable.bottom_line_background)
        }
        binding.staffManagement.visibility = if (isMultiStaffer) View.VISIBLE else View.GONE
    }

	/**
	 * Posts the pressed day's currentWorkingHours with the cached week start. force starts false,
	 * and the adjust flag follows the same one-staffer, no-appliance rule as range closing.
	 */
	private fun changeHours() {
		showProgressDialog()
		val builder = UpdateWorkScheduleParams.Builder()
				.force(false)
				.date(DateFormatUtils.formatOnlyDate(binding.calendar.pressedDate))
				.hours(currentWorkingHours)
				.weekStartDate(DateFormatUtils.formatOnlyDate(currentWeekStartDate))
				.adjustWorkingHours(if (StaffersAndAppliancesUtils.hasOnlyOneStaffer() && StaffersAndAppliancesUtils.hasNoAppliances()) true else null)

        requestChangingOpeningCalendar(builder)
    }

    /**
     * Compares the pressed instant with the current moment, so the result depends on the time
     * fields pressedDate carries.
     */
    private fun getPressedDateNotPast(): Calendar? =
            if (binding.calendar.pressedDate.before(CalendarUtils.getCalendarInstance())) null else binding.calendar.pressedDate

    /**
     * Starts time-off details preset to the pressed date with the cached reasons.
     */
    private fun goToTimeOffActivity() {
        navigateTo(ResourceTimeOffDetailsViewModel.EntryDataObject(
            reasons = timeOffReasons!!,
            selectedStartDate = binding.calendar.pressedDate.time
        ))
    }

    /**
     * Loads the schedule of the week starting at currentWeekStartDate. The response replaces every
     * cached list and redraws the month, the day panel and the time offs.
     */
    private fun requestWorkSchedule() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(ShiftRequest::class.java)
        val call = request.get(QuameraApplication.getBusinessId(), DateFormatUtils.formatOnlyDate(currentWeekStartDate))
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                // The calendar views are revealed on the first response, whether it succeeded or
                // failed.
                if (binding.calendar.visibility != View.VISIBLE) {
                    binding.calendar.visibility = View.VISIBLE
                    binding.monthLayout.visibility = View.VISIBLE
                    binding.selectedDay.visibility = View.VISIBLE
                }
                hideProgressDialog()
                response?.let {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                        // A failure before any data was loaded leaves nothing to show, so the
                        // screen is cancelled. A later failure keeps the old data.
                        if (workSchedule == null) NavigationUtilsOld.cancel(this)
                        return@runOnUiThread
                    }
                    response as WorkScheduleResponse
                    timeOffReasons = response.workSchedule?.timeOffReasons
                    workSchedule = response.workSchedule?.business?.schedule
                    // Only staff members' schedules are kept
                    response.workSchedule?.resources?.removeAll { it.resource.type != ResourceType.STAFF_MEMBER }
                    resourcesSchedule = response.workSchedule?.resources
                    // The closed dates are redrawn first, then the selected day, whose refresh
                    // also recounts the time offs from resourcesSchedule.
                    refreshMonthDetails(response.workSchedule?.business?.closedDates)
                    refreshSelectedDay()
                    refreshTimeOffs()
                }
            }
        }
    }

    /**
     * The progress dialog is hidden on every response. On rejection the builder is kept for the
     * retry; on success only the business schedule is replaced and the staff data stays as it was.
     */
    private fun requestChangingOpeningCalendar(builder: UpdateWorkScheduleParams.Builder) {
        QuameraApplication.getConnectionHandlerAsync().addRequest(QuameraApplication.getRetrofit().create(ShiftRequest::class.java)
                .post(QuameraApplication.getBusinessId(), builder.build())) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                        return@runOnUiThread
                    }
                    val data = response as WorkScheduleResponse
                    // Only the first listed error is shown, and its code chooses the retry kind
                    // used by the dialog.
                    if (data.failed?.errors?.isNotEmpty() == true) {
                        conflictBuilder = builder
                        isDuringResolvingAdjustHoursError = data.failed!!.errors!!.first().code == "adjust_working_hours"
                        showConflictDialog(data.failed!!.errors!!.first())
                        return@runOnUiThread
                    } else {
                        // A success ends any pending hours conflict.
                        conflictBuilder = null
                        UiUtils.showSuccessToast(this, resources.getString(R.string.saved))
                        workSchedule = data.workSchedule?.business?.schedule
                        refreshMonthDetails(data.workSchedule?.business?.closedDates)
                        refreshSelectedDay()
                        calendarChanged = true
                    }
                }
            }
        }
    }

    /**
     * Posts only the start date with empty hours, which closes that single day. For a longer
     * range, a copy request on success repeats the start day onto the later dates.
     */
    private fun requestClosingBusinessForDateRange(closeBusinessInDateRangeParam: CloseBusinessInDateRangeParam) {
        QuameraApplication.getConnectionHandlerAsync().addRequest(QuameraApplication.getRetrofit().create(ShiftRequest::class.java)
                .post(QuameraApplication.getBusinessId(), UpdateWorkScheduleParams.Builder()
                        .date(DateFormatUtils.formatOnlyDate(closeBusinessInDateRangeParam.startDate))
                        .hours(ArrayList())
                        .force(closeBusinessInDateRangeParam.force)
                        .adjustWorkingHours(closeBusinessInDateRangeParam.adjustWorkingHours)
                        .build())) { response ->
            runOnUiThread {
                response?.let {
                    if (response.hasException()) {
                        hideProgressDialog()
                        UiUtils.showToastFromException(this, response)
                        return@runOnUiThread
                    }
                    val data = response as WorkScheduleResponse
                    if (data.failed?.errors?.isNotEmpty() == true) {
                        // Keeps the range so that "apply anyway" can resend this close request
                        // with force or adjustWorkingHours set.
                        timeOffConflictParams = closeBusinessInDateRangeParam
                        showConflictDialogForTimeOff(data.failed!!.errors!!.first())
                        return@runOnUiThread
                    } else {
                        timeOffConflictParams = null
                        workSchedule = data.workSchedule?.business?.schedule
                        refreshMonthDetails(data.workSchedule?.business?.closedDates)
                        refreshSelectedDay()
                        calendarChanged = true
                        // A range with start and end on the same day needs no copy.
                        if (!DateUtils.isSameDay(closeBusinessInDateRangeParam.startDate, closeBusinessInDateRangeParam.endDate)) {
                            requestCopingTimeOff(closeBusinessInDateRangeParam)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the just-closed start day onto every later day of the range, passing along the
     * range's force flag.
     */
    private fun requestCopingTimeOff(closeBusinessInDateRangeParam: CloseBusinessInDateRangeParam) {
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                QuameraApplication.getRetrofit().create(ShiftRequest::class.java)
                        .copy(QuameraApplication.getBusinessId(),
                                CopyShiftParams(copyDate = DateFormatUtils.formatOnlyDate(closeBusinessInDateRangeParam.startDate),
                                        pasteDates = getPasteDates(closeBusinessInDateRangeParam),
                                        force = closeBusinessInDateRangeParam.force))
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (response.hasException()) {
                        hideProgressDialog()
                        UiUtils.showToastFromException(this, response)
                        return@runOnUiThread
                    }
                    val data = response as WorkScheduleResponse
                    if (data.failed?.errors?.isNotEmpty() == true) {
                        // A copy conflict also stores the range, so a retry re-posts the start day
                        // and copies again.
                        timeOffConflictParams = closeBusinessInDateRangeParam
                        showConflictDialogForTimeOff(data.failed!!.errors!!.first())
                        return@runOnUiThread
                    } else {
                        workSchedule = data.workSchedule?.business?.schedule
                        refreshMonthDetails(data.workSchedule?.business?.closedDates)
                        refreshSelectedDay()
                        calendarChanged = true
                    }
                }
            }
        }
    }

    /**
     * Returns the days after the start up to and including the end, each formatted as a date. For
     * example, a range from the 3rd to the 6th gives the 4th, 5th and 6th; the start day is left
     * out because it is the copy source.
     */
    private fun getPasteDates(closeBusinessInDateRangeParam: CloseBusinessInDateRangeParam): ArrayList<String> {
        var startDate = closeBusinessInDateRangeParam.startDate.clone() as Calendar
        val endDate = closeBusinessInDateRangeParam.endDate.clone() as Calendar
        val dates = arrayListOf<String>()
        while (!DateUtils.isSameDay(startDate, endDate)) {
            startDate.add(Calendar.DAY_OF_MONTH, 1)
            dates.add(DateFormatUtils.formatOnlyDate(startDate))
        }
        return dates
    }

    /**
     * Clearing conflictBuilder routes the dialog's retry to timeOffConflictParams.
     */
    private fun showConflictDialogForTimeOff(scheduleError: ScheduleError) {
        hideProgressDialog()
        conflictBuilder = null
        isDuringResolvingAdjustHoursError = scheduleError.code == "adjust_working_hours"
        showConflictDialog(scheduleError)

    }

    /**
     * Shows the error title and its lines separated by blank lines. "Apply anyway" retries the
     * pending request, while cancel or dismiss only redraws the selected day.
     */
    private fun showConflictDialog(scheduleError: ScheduleError) {
        navigateTo(ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                type = CircleModalIconParams.Type.Warning
            ),
            header = scheduleError.title,
            paragraph = scheduleError.lines?.joinToString("\n\n"),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.apply_anyway),
                onClick = {
                    if (conflictBuilder != null) {
                        // An adjust-hours error is retried with adjustWorkingHours true and force
                        // cleared. If that retry then fails with another error, the next retry
                        // sets force instead.
                        if (isDuringResolvingAdjustHoursError) {
                            isDuringResolvingAdjustHoursError = false
                            conflictBuilder!!.adjustWorkingHours(true)
                            conflictBuilder!!.force(null)
                        } else {
                            conflictBuilder!!.force(true)
                        }
                        requestChangingOpeningCalendar(conflictBuilder!!)
                    } else if (timeOffConflictParams != null) {
                        if (isDuringResolvingAdjustHoursError) {
                            isDuringResolvingAdjustHoursError = false
                            timeOffConflictParams!!.adjustWorkingHours = true
                            timeOffConflictParams!!.force = null
                        } else {
                            timeOffConflictParams!!.force = true
                        }
                        requestClosingBusinessForDateRange(timeOffConflictParams!!)
                    }
                }
            ),
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.cancel),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                onClick = this::refreshSelectedDay
            ),
            onDismiss = this::refreshSelectedDay,
        ))
    }

    /**
     * Parses each closed-date string into a Calendar. A null list sets an empty list, which clears
     * all marks.
     */
    private fun refreshMonthDetails(closedDays: ArrayList<String>?) {
        val dates = arrayListOf<Calendar>()
        closedDays?.forEach { dates.add(DateFormatUtils.getStringAsCalendarOnlyDate(it)) }
        binding.calendar.setClosedDates(dates)
        binding.calendar.refreshContents()
    }

    /**
     * Rebuilds the panel from the cached day whose date string equals the pressed date. When no
     * day matches, only the time-off counter is refreshed.
     */
    private fun refreshSelectedDay() {
        if (workSchedule == null) return
		getSelectedDaySchedule(workSchedule!!)?.let { selectedDaySchedule ->
			currentWorkingHours = selectedDaySchedule.hours.deepCopy() as ArrayList<HoursWithoutDay>?
			defaultHours = selectedDaySchedule.openingHours
			binding.selectedDay.assignForOpeningCalendar(selectedDaySchedule, isDayClickable())
			// The listener is rebound on each refresh, so a click opens the editor with the day's
			// current schedule, and only for today or later.
			binding.selectedDay.setOnClickListener {
				if (isDayClickable()) {
					NavigationUtilsOld.WorkingHoursDay.startActivityForOpeningCalendar(this, selectedDaySchedule)
				}
			}
		}
		refreshTimeOffs()
	}

	/**
	 * True for any moment today, or for a pressed instant at or after now.
	 */
	private fun isDayClickable(): Boolean {
		val selectedDate = binding.calendar.pressedDate.time
		return DateUtils.isToday(selectedDate) || selectedDate >= CalendarUtils.getCalendarInstance().time
	}

	/**
	 * Matches by formatted date string, so the time of day in pressedDate plays no part.
	 */
	private fun getSelectedDaySchedule(timeSchedules: ArrayList<BusinessTimeSchedule>?): BusinessTimeSchedule? =
			timeSchedules?.find { it.date == DateFormatUtils.formatOnlyDate(binding.calendar.pressedDate) }

	/**
	 * Pairs each of the pressed day's time offs with its staff member. For example, two staffers
	 * with one time off each give a count of 2; with none, the counter is hidden.
	 */
	private fun refreshTimeOffs() {
		val timeOffStaffList = arrayListOf<Pair<ShiftResourceTimeOff, Resource>>()
		resourcesSchedule?.forEach { schedule ->
			getSelectedDaySchedule(schedule.schedule)?.timeOffs?.forEach { timeOff ->
				timeOffStaffList.add(Pair(timeOff, schedule.resource))
			}
		}
		if (timeOffStaffList.isNotEmpty()) {
			binding.timeOffs.visibility = View.VISIBLE
			binding.timeOffs.text = StringUtils.format2Values(getString(R.string.schedule_management_staff_time_off),
					timeOffStaffList.size.toString(), StringUtils.Format2Values.BRACKETS_WITH_SPACE)
			binding.timeOffs.setOnClickListener {
				// The list opens in per-day mode with the collected pairs, the week start and the
				// pressed day.
				navigateTo(ResourceTimeOffsListViewModel.EntryDataObject(
					timeOffsWithResource = timeOffStaffList,
					timeOffReasons = timeOffReasons,
					state = ResourceTimeOffsListViewModel.State.FOR_DAY,
					currentWeekStartDate = currentWeekStartDate.time,
					currentDay = binding.calendar.pressedDate.time,
				))
			}
		} else {
			binding.timeOffs.visibility = View.GONE
		}
	}

	/**
	 * Inner class holding a close-for-range request. force and adjustWorkingHours are var so the
	 * conflict dialog can change them before a retry.
	 */
	inner class CloseBusinessInDateRangeParam(var startDate: Calendar, var endDate: Calendar,
	                                          var force: Boolean?, var adjustWorkingHours: Boolean?)
}
