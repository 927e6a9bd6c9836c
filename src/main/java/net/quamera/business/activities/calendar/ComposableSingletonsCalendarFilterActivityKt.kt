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
	 * Each key is unique within this object and matches its property name. All four instances are
	 * untracked, and the casts only restate types that erasure leaves unchecked.
	 */
	internal val `lambda$-1136307089`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
		-1136307089, false, ComposableSingletonsCalendarFilterActivityKt1.content) as Function3<LazyItemScope, Composer, Int, Unit>

	/**
	 * The three view-model instances differ only in the entry data their bodies pass to start.
	 */
	internal val `lambda$1773190115`: Function3<CalendarFilterViewModel, Composer, Int, Unit> = composableLambdaInstance(
		1773190115, false, ComposableSingletonsCalendarFilterActivityKtLambda1773190115
	) as Function3<CalendarFilterViewModel, Composer, Int, Unit>

	internal val `lambda$-232300764`: Function3<CalendarFilterViewModel, Composer, Int, Unit> = composableLambdaInstance(
		-232300764, false, ComposableSingletonsCalendarFilterActivityKt2) as Function3<CalendarFilterViewModel, Composer, Int, Unit>

	internal val `lambda$-516286302`: Function3<CalendarFilterViewModel, Composer, Int, Unit> = composableLambdaInstance(
		-516286302, false, ComposableSingletonsCalendarFilterActivityKt3) as Function3<CalendarFilterViewModel, Composer, Int, Unit>
}
