/*
 * Drives a report time-span screen with three modes: a free from/to range, a single month and a
 * single year. Switching modes changes which inputs are visible and sets timeSpan and fromDate.
 * The month and year lists are built once, and the last pick in each mode is kept so switching
 * back restores it. The from and to dates are edited by opening DatePickerViewModel and applying
 * its result in beBackWithData. OK hands the span, the dates and the report type to
 * SendReportViewModel, and a successful send closes this screen too.
 */
package net.quamera.business.mvvm.stats

import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Date
import net.quamera.business.R
import net.quamera.business.data.ReportType
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class SelectReportTimeSpanViewModel(private val data: EntryDataObject, resolvers: Resolvers) : BaseViewModel<SelectReportTimeSpanViewModel.EntryDataObject>(resolvers) {

    /**
     * Set just before a date picker opens; the picker's result goes to fromDate when true and to
     * toDate when false.
     */
    private var pickerStartedForFromDate = false
    private var fromDate = Calendar.getInstance()
    private var toDate: Calendar? = Calendar.getInstance()
    private var timeSpan = StatisticsTimeSpan.BETWEEN
    /**
     * These hold the last month, year and range start chosen, and they are restored into fromDate
     * when the user switches back to that mode. tmpFromDate is set in start, before any mode
     * change reads it.
     */
    private var tmpYear: Calendar? = null
    private var tmpMonth: Calendar? = null
    private lateinit var tmpFromDate: Calendar

    // ----- Models ----- //

    val yearLiveData = MutableLiveData<PickerData>()
    val monthLiveData = MutableLiveData<PickerData>()
    val fromToVisibility = MutableLiveData<Boolean>()
    val monthVisibility = MutableLiveData<Boolean>()
    val yearVisibility = MutableLiveData<Boolean>()
    val fromDateText = MutableLiveData<String>()
    val toDateText = MutableLiveData<String>()
    val timeSpanSelectorVisible = MutableLiveData(true)

    class EntryDataObject(val reportType: ReportType = ReportType.STATISTICS) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_REPORT_TIME_SPAN)

    /**
     * Holds the entries for a ValuePickerView plus the index to select at first.
     */
    data class PickerData(
        var pickerValues: ArrayList<ValuePickerView.ValuePickerData> = ArrayList(),
        var currentPosition: Int = 0
    )

    class ExitDataObject : BaseExitDataObject()

    override fun start(data: EntryDataObject) {
        fromToVisibility.postValue(true)
        monthVisibility.postValue(false)
        yearVisibility.postValue(false)
        // The default range runs from seven days ago to now. At this point tmpFromDate refers to
        // the same Calendar instance as fromDate.
        fromDate.add(Calendar.DATE, -7)
        tmpFromDate = fromDate
        fromDateText.postValue(localizationHelperResolver.formatMediumDateWithWeekday(fromDate.time, false))
        toDateText.postValue(localizationHelperResolver.formatMediumDateWithWeekday(Date(), false))
        configureForTipReport()
    }

    fun onSelectedTimeSpanChanged(option: Int) { // 0 - Between spinner option, 1 - Month spinner option, 2 - Year spinner option
        when (option) {
            0 -> {
                fromToVisibility.postValue(true)
                monthVisibility.postValue(false)
                yearVisibility.postValue(false)
                fromDate = tmpFromDate
                timeSpan = StatisticsTimeSpan.BETWEEN
            }
            1 -> {
                fromToVisibility.postValue(false)
                monthVisibility.postValue(true)
                yearVisibility.postValue(false)
                timeSpan = StatisticsTimeSpan.MONTH
                // The list is built on the first switch into month mode, which also picks the
                // current month. After that, the remembered pick is restored.
                if (monthLiveData.value == null) {
                    prepareMonthPicker()
                } else if (tmpMonth != null) {
                    fromDate = tmpMonth as Calendar
                }
            }
            2 -> {
                fromToVisibility.postValue(false)
                monthVisibility.postValue(false)
                yearVisibility.postValue(true)
                timeSpan = StatisticsTimeSpan.YEAR
                if (yearLiveData.value == null) {
                    prepareYearPicker()
                } else if (tmpYear != null) {
                    fromDate = tmpYear as Calendar
                }
            }
        }
    }

    fun fromDateClicked() {
        pickerStartedForFromDate = true
        // The upper bound toDate keeps the start from passing the end, and no lower bound is
        // given.
        navigateTo(DatePickerViewModel.EntryDataObject(
                resourcesResolver.getString(R.string.from),
                fromDate,
                null,
                toDate
        ))
    }

    fun toDateClicked() {
        pickerStartedForFromDate = false
        // The end must lie between fromDate and today.
        navigateTo(DatePickerViewModel.EntryDataObject(
                resourcesResolver.getString(R.string.to),
                toDate,
                fromDate,
                localizationHelperResolver.getCalendarInstance()
        ))
    }

    fun onOkClicked() {
        navigateTo(SendReportViewModel.EntryDataObject(timeSpan, fromDate, toDate, data.reportType))
    }

    fun pickedYearChanged(year: Calendar) {
        fromDate = year
        tmpYear = year
    }

    fun pickedMonthChanged(month: Calendar) {
        fromDate = month
        tmpMonth = month
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is SendReportViewModel.ExitDataObject) {
            // A successful send also closes this screen.
            if (data.isResultOk()) {
                backPressed()
            }
        } else if (data is DatePickerViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                if (pickerStartedForFromDate) {
                    data.selectedDay?.let {
                        fromDate = it
                        tmpFromDate = it
                    }
                    fromDateText.postValue(localizationHelperResolver.formatMediumDateWithWeekday(data.selectedDay?.time, false))
                } else {
                    toDate = data.selectedDay
                    toDateText.postValue(localizationHelperResolver.formatMediumDateWithWeekday(data.selectedDay?.time, false))
                }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private fun configureForTipReport() {
        timeSpanSelectorVisible.postValue(data.reportType == ReportType.STATISTICS)
        // The mode selector is shown only for STATISTICS. TIP is forced into year mode, and any
        // other type stays in from/to mode with the selector hidden.
        if (data.reportType == ReportType.TIP) {
            onSelectedTimeSpanChanged(2) // set year option in TIP Report
        }
    }

    private fun prepareMonthPicker() {
        var pickerValues = ArrayList<ValuePickerView.ValuePickerData>()
        val currentCalendar = CalendarUtils.getCalendarInstance()
        // Moving to the first of the month before stepping back keeps every entry on day 1. From
        // the 31st, adding -1 month would clamp to the last day of a shorter month.
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1)
        // Builds the current month and the 11 before it, newest first. Each entry is a clone
        // because currentCalendar keeps changing.
        for (i in 0 until 12) {
            val calendar = currentCalendar.clone() as Calendar
            pickerValues.add(ValuePickerView.ValuePickerData(localizationHelperResolver.formatFullMonthAndYear(calendar.time), calendar))
            currentCalendar.add(Calendar.MONTH, -1)
        }
        // The default is taken before the reverse, so it is the current month. After reversing,
        // that month sits at index 11, the size minus one, which is given as the start position.
        fromDate = pickerValues[0].value as Calendar
        tmpMonth = fromDate
        pickerValues.reverse()
        monthLiveData.postValue(PickerData(pickerValues, pickerValues.size - 1))
    }

    private fun prepareYearPicker() {
        var pickerValues = ArrayList<ValuePickerView.ValuePickerData>()
        val currentCalendar = CalendarUtils.getCalendarInstance()
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1)
        currentCalendar.set(Calendar.MONTH, 0)
        // Uses the same scheme as the month list: the first day of the current year and the four
        // years before it. The current year ends up last, at index 4, and is chosen as fromDate.
        for (i in 0 until 5) {
            val calendar = currentCalendar.clone() as Calendar
            pickerValues.add(ValuePickerView.ValuePickerData(localizationHelperResolver.formatYearOnly(calendar.time), calendar))
            currentCalendar.add(Calendar.YEAR, -1)
        }
        fromDate = pickerValues[0].value as Calendar
        tmpYear = fromDate
        pickerValues.reverse()
        yearLiveData.postValue(PickerData(pickerValues, pickerValues.size - 1))
    }
}
