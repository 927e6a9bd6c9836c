/*
 * Starts a calendar filter view model from CalendarFilterMocked entry data requested with
 * allSelected set to true, so the preview opens in that state.
 */
package net.quamera.business.activities.calendar

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.base.mocks.CalendarFilterMocked
import net.quamera.business.mvvm.calendar.CalendarFilterViewModel

/**
 * Body of `allSelectedPreviewInit`; composer and changed are ignored.
 */
internal object ComposableSingletonsCalendarFilterActivityKtStartAllSelected :
    Lambda<Unit>(3), Function3<CalendarFilterViewModel, Composer, Int, Unit> {
    override fun invoke(viewModel: CalendarFilterViewModel, composer: Composer, changed: Int) {
        // The named argument leaves any other mock parameters at their defaults.
        viewModel.start(CalendarFilterMocked.getEntryDataObject(allSelected = true))
    }
}
