/*
 * Holds the state of a single-date picker screen. start seeds the title, the selected day and the
 * optional lower and upper bounds from the entry object, then moves the selection inside the
 * bounds. Calendar taps go through selectedDayChanged, which snaps an out-of-range day to the
 * nearest bound. Every selection passes through setSelectedDay, so the posted LiveData and the
 * private copy stay equal. Confirming returns the selection, while pressing back returns an
 * ExitDataObject with no day.
 */
package net.quamera.business.mvvm.stats

import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class DatePickerViewModel : BaseViewModel<DatePickerViewModel.EntryDataObject>() {

    /**
     * These are private copies of the posted values, which the range checks read right away
     * because postValue only delivers to the main thread later. A null limit means that side has
     * no bound.
     */
    private var selectedDateValue: Calendar? = null
    private var dateDownLimitValue: Calendar? = null
    private var dateUpLimitValue: Calendar? = null

    // ----- Models ----- //

    val headerTitle: MutableLiveData<String> = MutableLiveData()
    val dateDownLimit: MutableLiveData<Calendar> = MutableLiveData()
    val dateUpLimit: MutableLiveData<Calendar> = MutableLiveData()
    val selectedDay: MutableLiveData<Calendar> = MutableLiveData()

    /**
     * EntryDataObject:
     * headerTitle - title of view
     * selectedDay - selected day in calendar component
     * dateDownLimit - minimum date to choose
     * dateUpLimit - maximum date to choose
     */
    class EntryDataObject @JvmOverloads constructor(
        val headerTitle: String,
        val selectedDay: Calendar? = null,
        val dateDownLimit: Calendar? = null,
        val dateUpLimit: Calendar? = null,
        val initialSelectedDayForDirty: Calendar? = null,
        val initialDayWhenNull: Calendar? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.DATE_PICKER)

    class ExitDataObject(
        val selectedDay: Calendar? = null
    ) : BaseExitDataObject()

    override fun start(data: EntryDataObject) {
        headerTitle.postValue(data.headerTitle)
        // Without an entry day the selection starts at the first fallback day given, else today, so selectedDateValue is set before
        // the limit checks.
        setSelectedDay(data.selectedDay ?: data.initialSelectedDayForDirty ?: data.initialDayWhenNull ?: localizationHelperResolver.getCalendarInstance())
        data.dateDownLimit?.let {
            dateDownLimit.postValue(it)
            dateDownLimitValue = it
            // The lower bound is applied before the upper one, so if the two bounds cross, the
            // selection ends on the upper bound.
            selectedDateValue?.let { date ->
                if (date.before(data.dateDownLimit)) {
                    setSelectedDay(it)
                }
            }

        }
        data.dateUpLimit?.let {
            dateUpLimit.postValue(it)
            dateUpLimitValue = it
            selectedDateValue?.let { date ->
                if (date.after(data.dateUpLimit)) {
                    setSelectedDay(it)
                }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun selectedDayChanged(date: Calendar) {
        // A repeated tap on the current day does nothing. Calendar.before and after return false
        // for a null argument, so a missing bound never clamps. With a lower bound on day 10, a
        // tap on day 3 selects day 10 instead.
        if (DateUtils.isSameDay(date, selectedDateValue).not()) {
            if (date.before(dateDownLimitValue)) {
                dateDownLimitValue?.let { setSelectedDay(it) }
            } else if (date.after(dateUpLimitValue)) {
                dateUpLimitValue?.let { setSelectedDay(it) }
            } else {
                setSelectedDay(date)
            }
        }
    }

    fun onConfirmClicked() {
        // The field is copied to a local so the null check and the result use the same value. The
        // result is marked OK only when a day is set.
        val selectedDateValue = selectedDateValue
        finishWithResult(ExitDataObject(selectedDateValue).applyResult(selectedDateValue != null))
    }

    private fun setSelectedDay(date: Calendar) {
        selectedDay.postValue(date)
        selectedDateValue = date
    }

}
