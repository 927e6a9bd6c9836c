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
	 * tell them apart, so each key must stay unique.
	 */
	internal val defaultFirstPreviewInit: Function3<CalendarSettingsViewModel, Composer, Int, Unit> = composableLambdaInstance(
		692086126, false, ComposableSingletonsCalendarSettingsActivityKtStartFirstPreview
	) as Function3<CalendarSettingsViewModel, Composer, Int, Unit>

	internal val defaultSecondPreviewInit: Function3<CalendarSettingsViewModel, Composer, Int, Unit> = composableLambdaInstance(
		-817935699, false, ComposableSingletonsCalendarSettingsActivityKtStartSecondPreview) as Function3<CalendarSettingsViewModel, Composer, Int, Unit>
}
