/*
 * Starts a calendar filter view model from CalendarFilterMocked entry data built for
 * ResourceType.RESOURCE, giving the resource filter preview its starting state.
 */
package net.quamera.business.activities.calendar

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.mvvm.base.mocks.CalendarFilterMocked
import net.quamera.business.mvvm.calendar.CalendarFilterViewModel

/**
 * Body of `resourceFilterPreviewInit`; composer and changed are ignored.
 */
internal object ComposableSingletonsCalendarFilterActivityKtStartResourceFilter :
    Lambda<Unit>(3), Function3<CalendarFilterViewModel, Composer, Int, Unit> {
    override fun invoke(viewModel: CalendarFilterViewModel, composer: Composer, changed: Int) {
        // The first argument is false, and the second picks the resource type instead of the
        // mock's default.
        viewModel.start(CalendarFilterMocked.getEntryDataObject(false, ResourceType.RESOURCE))
    }
}
