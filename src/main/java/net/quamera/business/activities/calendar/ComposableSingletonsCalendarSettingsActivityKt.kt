package net.quamera.business.activities.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.calendar.CalendarSettingsViewModel

/**
 * Shared composable lambda instances for the calendar settings screen.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsCalendarSettingsActivityKt {
	/**
	 * Both settings instances start the view model with a default EntryDataObject. Only their keys
	 * tell them apart, so each key must stay unique and equal to its property name.
	 */
	internal val `lambda$692086126`: Function3<CalendarSettingsViewModel, Composer, Int, Unit> = composableLambdaInstance(
		692086126, false, ComposableSingletonsCalendarSettingsActivityKtLambda692086126
	) as Function3<CalendarSettingsViewModel, Composer, Int, Unit>

	internal val `lambda$-817935699`: Function3<CalendarSettingsViewModel, Composer, Int, Unit> = composableLambdaInstance(
		-817935699, false, ComposableSingletonsCalendarSettingsActivityKt1) as Function3<CalendarSettingsViewModel, Composer, Int, Unit>
}
