/*
 * Starts a calendar settings view model with a freshly built default EntryDataObject each time the
 * wrapping lambda runs.
 */
package net.quamera.business.activities.calendar

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.calendar.CalendarSettingsViewModel

/**
 * Body of `defaultFirstPreviewInit`. Composer and changed are ignored.
 */
internal object ComposableSingletonsCalendarSettingsActivityKtStartFirstPreview :
    Lambda<Unit>(3), Function3<CalendarSettingsViewModel, Composer, Int, Unit> {
    override fun invoke(viewModel: CalendarSettingsViewModel, composer: Composer, changed: Int) {
        // Same call as the second preview's body, so both previews begin from equal entry data.
        viewModel.start(CalendarSettingsViewModel.EntryDataObject())
    }
}
