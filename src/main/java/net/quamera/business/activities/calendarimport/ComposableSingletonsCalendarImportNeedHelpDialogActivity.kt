package net.quamera.business.activities.calendarimport

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.calendarimport.CalendarImportNeedHelpDialogViewModel

/**
 * Holds two mocked starts for the same view model: one passes null as the first argument, the
 * other a blank string, with one or two extensions.
 */
object ComposableSingletonsCalendarImportNeedHelpDialogActivity {
    // Starts the mocked view model handed to getMockedViewModelSupplier
    internal val noTutorialUrlPreviewInit: @Composable CalendarImportNeedHelpDialogViewModel.() -> Unit = {
        start(CalendarImportNeedHelpDialogViewModel.EntryDataObject(null, ".ics"))
    }

    // Starts the mocked view model handed to getMockedViewModelSupplier
    internal val blankTutorialUrlPreviewInit: @Composable CalendarImportNeedHelpDialogViewModel.() -> Unit = {
        start(CalendarImportNeedHelpDialogViewModel.EntryDataObject(" ", ".ics, .csv"))
    }
}
