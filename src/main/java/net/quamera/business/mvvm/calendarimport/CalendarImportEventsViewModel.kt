/*
 * Backs the calendar import screen. start copies the file name into Compose state. The screen
 * closes in one of two ways: back closes it with a plain result, and the import click closes it
 * with a result marked OK.
 */
package net.quamera.business.mvvm.calendarimport

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class CalendarImportEventsViewModel : BaseViewModel<CalendarImportEventsViewModel.EntryDataObject>() {
	/**
	 * Empty until start runs with the entry data.
	 */
	var fileName by mutableStateOf("")

	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	override fun start(data: EntryDataObject) {
		fileName = data.fileName
	}

	fun onImportCalendarEventsClicked() {
		finishWithResult(ExitDataObject().applyResultOk())
	}

	class EntryDataObject(
		val fileName: String
	) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CALENDAR_IMPORT_EVENTS) {}

	class ExitDataObject : BaseExitDataObject() {}
}
