/*
 * Lets the user choose weekdays to receive a copy of one day's working hours, and returns the
 * choice as the screen result. The selected days sit in one state flow that is mapped into
 * checkbox rows. Each row's click toggles its day in that flow, which rebuilds the rows. Only
 * continuing marks the result OK.
 */
package net.quamera.business.mvvm.onboarding

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.WorkingHoursUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraTextStyle

class WorkingHoursCopyViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<WorkingHoursCopyViewModel.EntryDataObject>(resolvers) {

    /**
     * Starts with just the source day, e.g. [Monday] when copying Monday's hours, because
     * filtering the enum yields a one-element list.
     */
    private val selectedDays = MutableStateFlow(Day.entries.filter { it == data.selectedHoursWithDay.day })
    /**
     * Holds an empty list until the first mapping runs, then re-emits the rows whenever the
     * selection changes.
     */
    val dayCheckboxParams: StateFlow<List<ListingBasicCheckboxParams>> = selectedDays.mapAsStateInViewModelScope(
        initialValue = emptyList(),
        transform = ::createDayCheckboxParams
    )

    override fun backPressed() {
        // Leaves the hours null and the days empty and skips applyResultOk, so the caller can tell
        // a cancel from a confirmation.
        finishWithResult(ExitDataObject())
    }

    fun onContinueClicked() {
        finishWithResult(
            ExitDataObject(
                selectedHoursWithDay = data.selectedHoursWithDay,
                selectedDays = selectedDays.value
            ).applyResultOk()
        )
    }

    private fun onDayToggled(day: Day) {
        selectedDays.update {
            // Adding appends to the end, so the list follows click order, not week order: from
            // [Monday], toggling Friday then Tuesday gives [Monday, Friday, Tuesday].
            if (it.contains(day)) it - day else it + day
        }
    }

    private fun createDayCheckboxParams(selectedDays: List<Day>): List<ListingBasicCheckboxParams> {
        // Builds one row for every Day entry in enum order, whatever is selected; only the checked
        // state depends on the selection.
        return Day.entries.map { day ->
            ListingBasicCheckboxParams(
                line1 = TextParams.Basic(
                    WorkingHoursUtils.getDayName(day, resourcesResolver),
                    QuameraTextStyle.ParagraphL
                ),
                checkBoxParams = CheckboxParams(
                    checked = selectedDays.contains(day),
                    // the day being copied from cannot be deselected
                    enabled = day != data.selectedHoursWithDay.day,
                    onClick = { onDayToggled(day) }
                )
            )
        }
    }


    class EntryDataObject(val selectedHoursWithDay: HoursWithDay) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.WORKING_HOURS_COPY
    )

    class ExitDataObject(
        val selectedHoursWithDay: HoursWithDay? = null,
        val selectedDays: List<Day> = emptyList(),
    ) : BaseExitDataObject()

}
