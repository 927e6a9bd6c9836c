/*
 * Drives the calendar settings screen. start uses access levels to decide whether the import
 * listing and the schedule-management button are visible. The click handlers report analytics and
 * then open the colour-scheme or import screens, or post a schedule-management event. The
 * colour-scheme screen's result is kept so that backPressed can return it in the exit data.
 */
package net.quamera.business.mvvm.calendar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.calendarimport.CalendarImportViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CalendarSettingsViewModel : BaseViewModel<CalendarSettingsViewModel.EntryDataObject>() {

    /**
     * Set only from the colour-scheme screen's exit data and returned on back; it stays false if
     * that screen never reports back.
     */
    private var calendarColorPaletteChanged = false

    var calendarImportListingVisible: Boolean by mutableStateOf(false)

    var scheduleManagementButtonVisible: Boolean by mutableStateOf(false)

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is CalendarColorSchemeViewModel.ExitDataObject) {
            // Overwritten on each return, so a later result that is not OK resets it to false.
            calendarColorPaletteChanged = data.isResultOk()
        }
    }

    override fun backPressed() {
        reportEvent("back_clicked")

        finishWithResult(ExitDataObject(calendarColorPaletteChanged))
    }

    /**
     * Visibility is read once per start, so later access changes are not reflected until start
     * runs again.
     */
    override fun start(data: EntryDataObject) {
        calendarImportListingVisible = AccessLevelUtils.Feature.CALENDAR_IMPORT.isAccessible(cacheResolver)
        scheduleManagementButtonVisible = AccessLevelUtils.Feature.SCHEDULE_MANAGEMENT.isAccessible(cacheResolver)
        reportEvent("view_opened")
    }

    fun onCalendarColorSchemeClicked() {
        reportEvent("calendar_settings_colors")

        navigateTo(CalendarColorSchemeViewModel.EntryDataObject())
    }

    fun onCalendarImportClicked() {
        reportEvent("calendar_settings_importer")

        navigateTo(CalendarImportViewModel.EntryDataObject())
    }

    fun onScheduleManagementClicked() {
        reportEvent("schedule_management")

        // Posted as an Event instead of going through navigateTo like the other destinations.
        goToScheduleManagementEvent.postValue(Event(Unit))
    }
    private fun reportEvent(eventAction: String) {
        // Every action is tagged with the same source label, "calendar_settings_shortcut".
        analyticsResolver.reportCalendarSettingsAction(eventAction, "calendar_settings_shortcut")
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CALENDAR_SETTINGS)
    class ExitDataObject(
        val calendarColorPaletteChanged: Boolean = false
    ) : BaseExitDataObject()
}
