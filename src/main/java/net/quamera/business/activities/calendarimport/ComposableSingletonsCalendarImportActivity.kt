/*
 * Holds one composable initializer that calls start on a CalendarImportViewModel receiver with an
 * EntryDataObject built entirely from its default values.
 */
package net.quamera.business.activities.calendarimport

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.calendarimport.CalendarImportViewModel

object ComposableSingletonsCalendarImportActivity {
    // Starts the mocked view model handed to getMockedViewModelSupplier
    internal val defaultPreviewInit: @Composable CalendarImportViewModel.() -> Unit = {
        start(CalendarImportViewModel.EntryDataObject())
    }
}
