/*
 * Starts a calendar filter view model from CalendarFilterMocked entry data, passing only the first
 * argument, false.
 */
package net.quamera.business.activities.calendar

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.base.mocks.CalendarFilterMocked
import net.quamera.business.mvvm.calendar.CalendarFilterViewModel

/**
 * Body of `workingStaffFilterPreviewInit`; composer and changed are ignored.
 */
internal object ComposableSingletonsCalendarFilterActivityKtStartWorkingStaffFilter :
    Lambda<Unit>(3), Function3<CalendarFilterViewModel, Composer, Int, Unit> {
    override fun invoke(viewModel: CalendarFilterViewModel, composer: Composer, changed: Int) {
        // Unlike the resource preview, no ResourceType is passed, so the mock's default type
        // applies.
        viewModel.start(CalendarFilterMocked.getEntryDataObject(false))
    }
}
