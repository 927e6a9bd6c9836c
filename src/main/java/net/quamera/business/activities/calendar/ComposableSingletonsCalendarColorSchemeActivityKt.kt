/*
 * Holds one shared composable lambda that starts a CalendarColorSchemeViewModel with a default
 * EntryDataObject, wrapping the body object once.
 */
package net.quamera.business.activities.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.calendar.CalendarColorSchemeViewModel

/**
 * Shared composable lambda instances for the calendar color scheme screen.
 */
object ComposableSingletonsCalendarColorSchemeActivityKt {
	/**
	 * Untracked under a fixed key; the cast restores the three-argument function type.
	 */
	@Suppress("UNCHECKED_CAST")
	internal val defaultPreviewInit: Function3<CalendarColorSchemeViewModel, Composer, Int, Unit> =
		composableLambdaInstance(
			-284461025,
			false,
			ComposableSingletonsCalendarColorSchemeActivityKtStartDefault
		) as Function3<CalendarColorSchemeViewModel, Composer, Int, Unit>
}
