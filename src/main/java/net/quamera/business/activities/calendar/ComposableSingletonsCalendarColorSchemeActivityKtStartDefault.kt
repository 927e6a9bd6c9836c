/*
 * Singleton function body that starts a color scheme view model with default entry data, ignoring
 * the composer and change flags.
 */
package net.quamera.business.activities.calendar

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.calendar.CalendarColorSchemeViewModel

internal object ComposableSingletonsCalendarColorSchemeActivityKtStartDefault :
    Lambda<Unit>(3), Function3<CalendarColorSchemeViewModel, Composer, Int, Unit> {
    /**
     * Called through defaultPreviewInit.
     */
    override fun invoke(viewModel: CalendarColorSchemeViewModel, composer: Composer, changed: Int) {
        viewModel.start(CalendarColorSchemeViewModel.EntryDataObject())
    }
}
