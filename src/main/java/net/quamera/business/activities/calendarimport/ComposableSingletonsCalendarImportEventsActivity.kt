/*
 * Holds one composable initializer that calls start on a CalendarImportEventsViewModel receiver
 * with an EntryDataObject naming a fixed CSV file, so every caller starts from the same input.
 */
package net.quamera.business.activities.calendarimport

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.calendarimport.CalendarImportEventsViewModel

object ComposableSingletonsCalendarImportEventsActivity {
    // Starts the mocked view model handed to getMockedViewModelSupplier
    internal val csvFilePreviewInit: @Composable CalendarImportEventsViewModel.() -> Unit = {
        start(CalendarImportEventsViewModel.EntryDataObject("calendar_final_final_12mb_2.csv"))
    }
}
