/*
 * Lets the user pick a wallet date range, either a preset or custom from/to dates chosen in a date
 * picker, and returns the choice as a screen result. start copies the entry data into an initial
 * snapshot and into the state flows, then watches selectedDateRange so each range change rewrites
 * the from/to dates with that preset's defaults. The text, header and dropdown flows are derived
 * from that state. Before opening the picker, the from/to clicks set selectingDateFrom, and
 * beBackWithData reads it to decide which date receives the picked day. onDoneClicked compares the
 * current state with the snapshot to set the result flag.
 */
package net.quamera.business.mvvm.booksywallet

import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.quamera.business.R
import net.quamera.business.lib.data.booksywallet.QuameraWalletDateRange
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.stats.DatePickerViewModel
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class QuameraWalletDateSelectorViewModel : BaseViewModel<QuameraWalletDateSelectorViewModel.EntryDataObject>() {

    /**
     * Snapshot of the entry values, kept unchanged so onDoneClicked can tell whether anything was
     * changed.
     */
    private var initialDateRangeSelected = QuameraWalletDateRange.LAST_12_MONTHS
    private var initialCustomDateFrom: Calendar? = null
    private var initialCustomDateTo: Calendar? = null
    /**
     * Read anew on every access, so preset defaults and the picker's fallback day follow the time
     * of each call.
     */
    private val currentDate: Calendar
        get() = localizationHelperResolver.getCalendarInstance()

    /**
     * Set before navigating to the picker and read when its result comes back; the two steps
     * depend on this order.
     */
    private var selectingDateFrom: Boolean = false

    private val customDateFrom: MutableStateFlow<Calendar?> = MutableStateFlow(null)
    private val customDateTo: MutableStateFlow<Calendar?> = MutableStateFlow(null)

    val selectedDateRange = MutableStateFlow(QuameraWalletDateRange.LAST_12_MONTHS)

    /**
     * filterNotNull keeps the text at "" until a date exists.
     */
    val customDateFromText: StateFlow<String> = customDateFrom
        .filterNotNull()
        .mapAsStateInViewModelScope(
            initialValue = "",
            transform = { CalendarUtils.formatToMediumDateString(it, localizationHelperResolver) }
        )

    val customDateToText: StateFlow<String> = customDateTo
        .filterNotNull()
        .mapAsStateInViewModelScope(
            initialValue = "",
            transform = { CalendarUtils.formatToMediumDateString(it, localizationHelperResolver) }
        )

    /**
     * The clear button only appears when the range differs from LAST_12_MONTHS, the value that
     * onClearClicked restores.
     */
    val headerType: StateFlow<SheetHeaderParams.Type> = selectedDateRange.mapAsStateInViewModelScope(
        initialValue = createHeaderTypeParams(false),
        transform = { createHeaderTypeParams(it != QuameraWalletDateRange.LAST_12_MONTHS) }
    )

    val dropdownsEnabled: StateFlow<Boolean> = selectedDateRange.mapAsStateInViewModelScope(
        initialValue = false,
        transform = { it == QuameraWalletDateRange.CUSTOM },
    )

    override fun beBackWithData(data: CommonExitDataObject) {
        // Cancelled picker results and other exit types leave both dates untouched.
        if (data is DatePickerViewModel.ExitDataObject && data.isResultOk()) {
            if (selectingDateFrom) {
                customDateFrom.value = data.selectedDay
            } else {
                customDateTo.value = data.selectedDay
            }
        }
    }

    fun onDateRangeSelected(dateRange: QuameraWalletDateRange) {
        selectedDateRange.value = dateRange
    }

    fun onDateFromClicked() {
        selectingDateFrom = true
        navigateToDatePicker(R.string.from, customDateFrom.value)
    }

    fun onDateToClicked() {
        selectingDateFrom = false
        navigateToDatePicker(R.string.to, customDateTo.value)
    }

    private fun navigateToDatePicker(headerResId: Int, selectedDate: Calendar?) {
        navigateTo(
            DatePickerViewModel.EntryDataObject(
                headerTitle = getString(headerResId),
                selectedDay = selectedDate,
                initialDayWhenNull = currentDate,
            )
        )
    }

    private fun createHeaderTypeParams(enableClearButton: Boolean): SheetHeaderParams.Type {
        return if (enableClearButton) {
            SheetHeaderParams.Type.CancelAndConfirm(
                cancelListener = ::onClearClicked,
                confirmListener = ::onDoneClicked,
                cancelLabel = getString(R.string.clear),
                confirmLabel = getString(R.string.done)
            )
        } else {
            SheetHeaderParams.Type.Done(
                listener = ::onDoneClicked
            )
        }
    }

    override fun backPressed() {
        finish()
    }

    override fun start(data: EntryDataObject) {
        initialDateRangeSelected = data.selectedDateRange
        initialCustomDateFrom = data.customDateFrom
        initialCustomDateTo = data.customDateTo

        selectedDateRange.value = data.selectedDateRange

        // A missing entry date falls back to the preset default. For CUSTOM no default exists, so
        // the date stays null.
        data.customDateFrom?.let {
            customDateFrom.value = it
        } ?: setDefaultDateFrom()

        data.customDateTo?.let {
            customDateTo.value = it
        } ?: setDefaultDateTo()

        // A StateFlow emits its current value when collection starts. So for a preset range, the
        // defaults for today replace the entry dates right away, while CUSTOM keeps them.
        selectedDateRange
            .onEach {
                setDefaultDateFrom()
                setDefaultDateTo()
            }
            .launchIn(viewModelScope)
    }

    private fun setDefaultDateFrom() {
        // Only presets produce a date. Switching to CUSTOM yields null, so the dates of the
        // previous preset stay in place as the starting custom values.
        when (selectedDateRange.value) {
            QuameraWalletDateRange.CURRENT_MONTH -> CalendarUtils.getStartOfCurrentMonth(currentDate)
            QuameraWalletDateRange.LAST_MONTH -> CalendarUtils.getStartOfPreviousMonth(currentDate)
            QuameraWalletDateRange.LAST_12_MONTHS -> CalendarUtils.getOneYearBack(currentDate)
            else -> null
        }?.also {
            customDateFrom.value = it
        }
    }

    private fun setDefaultDateTo() {
        when (selectedDateRange.value) {
            QuameraWalletDateRange.CURRENT_MONTH -> CalendarUtils.getEndOfCurrentMonth(currentDate)
            QuameraWalletDateRange.LAST_MONTH -> CalendarUtils.getEndOfPreviousMonth(currentDate)
            // The range ends at the current moment rather than at a day or month boundary.
            QuameraWalletDateRange.LAST_12_MONTHS -> currentDate
            else -> null
        }?.also {
            customDateTo.value = it
        }
    }

    internal fun onClearClicked() {
        selectedDateRange.value = QuameraWalletDateRange.LAST_12_MONTHS
    }

    internal fun onDoneClicked() {
        // For example, entry LAST_MONTH and current CUSTOM counts as changed, even if the dates
        // still equal the last-month defaults.
        val dateRangeChanged = initialDateRangeSelected != selectedDateRange.value

        // Dates are compared by their Date instants, and null equals null. Edited custom dates
        // therefore count as a change only while CUSTOM is selected.
        val customDateSelectedAndDatesChanged = selectedDateRange.value == QuameraWalletDateRange.CUSTOM
                && (initialCustomDateFrom?.time != customDateFrom.value?.time
                || initialCustomDateTo?.time != customDateTo.value?.time)

        if (dateRangeChanged || customDateSelectedAndDatesChanged) {
            finish(resultOk = true)
        } else {
            finish(resultOk = false)
        }
    }

    /**
     * The default is not OK, so backPressed still returns the current values, but flagged as not
     * accepted.
     */
    private fun finish(resultOk: Boolean = false) {
        finishWithResult(
            ExitDataObject(
                selectedDateRange = selectedDateRange.value,
                customDateFrom = customDateFrom.value,
                customDateTo = customDateTo.value,
            ).applyResult(resultOk = resultOk)
        )
    }

    /**
     * Defaults describe a screen opened with LAST_12_MONTHS and no custom dates.
     */
    data class EntryDataObject(
        val selectedDateRange: QuameraWalletDateRange = QuameraWalletDateRange.LAST_12_MONTHS,
        val customDateFrom: Calendar? = null,
        val customDateTo: Calendar? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_WALLET_DATE_SELECTOR)

    data class ExitDataObject(
        val selectedDateRange: QuameraWalletDateRange,
        val customDateFrom: Calendar? = null,
        val customDateTo: Calendar? = null
    ) : BaseExitDataObject()
}
