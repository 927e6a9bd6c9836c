/*
 * Backs the calendar waitlist screen, whose only behaviour is closing with an empty exit result on
 * back. The entry object has no fields and only passes CALENDAR_WAITLIST to its base class.
 */
package net.quamera.business.mvvm.calendarwaitlist

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class CalendarWaitlistViewModel(
	data: EntryDataObject,
	resolvers: Resolvers
) : BaseViewModel<CalendarWaitlistViewModel.EntryDataObject>(resolvers) {
	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	class EntryDataObject(
	) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CALENDAR_WAITLIST) {}

	class ExitDataObject : BaseExitDataObject() {}
}
