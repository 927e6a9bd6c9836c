package net.quamera.business.activities.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.calendar.CalendarFilterViewModel

/**
 * Shared composable lambda instances for the calendar filter screen.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsCalendarFilterActivityKt {
	/**
	 * Each key is unique within this object. All four instances are untracked, and the casts only
	 * restate types that erasure leaves unchecked.
	 */
	internal val separatorItem: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
		-1136307089, false, ComposableSingletonsCalendarFilterActivityKtSeparator.content) as Function3<LazyItemScope, Composer, Int, Unit>

	/**
	 * The three view-model instances differ only in the entry data their bodies pass to start.
	 */
	internal val workingStaffFilterPreviewInit: Function3<CalendarFilterViewModel, Composer, Int, Unit> = composableLambdaInstance(
		1773190115, false, ComposableSingletonsCalendarFilterActivityKtStartWorkingStaffFilter
	) as Function3<CalendarFilterViewModel, Composer, Int, Unit>

	internal val resourceFilterPreviewInit: Function3<CalendarFilterViewModel, Composer, Int, Unit> = composableLambdaInstance(
		-232300764, false, ComposableSingletonsCalendarFilterActivityKtStartResourceFilter) as Function3<CalendarFilterViewModel, Composer, Int, Unit>

	internal val allSelectedPreviewInit: Function3<CalendarFilterViewModel, Composer, Int, Unit> = composableLambdaInstance(
		-516286302, false, ComposableSingletonsCalendarFilterActivityKtStartAllSelected) as Function3<CalendarFilterViewModel, Composer, Int, Unit>
}
