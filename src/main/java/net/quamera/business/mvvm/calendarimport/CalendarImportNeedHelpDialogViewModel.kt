/*
 * Backs the calendar import help dialog. start fills the tutorial URL, the button's visibility
 * flag and the extensions text from the entry data. The tutorial click opens a web view for the
 * URL through letNotEmpty, and then it always reports an analytics event. Coming back from that
 * web view closes the dialog through backPressed, so the caller gets the same plain result either
 * way.
 */
package net.quamera.business.mvvm.calendarimport

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CalendarImportNeedHelpDialogViewModel :
	BaseViewModel<CalendarImportNeedHelpDialogViewModel.EntryDataObject>() {
	private var externalTutorialUrl: String? = null
	var externalTutorialButtonVisible by mutableStateOf(false)
	var supportedFileExtensions by mutableStateOf("")

	/**
	 * Only a web view result is handled; any other exit data is ignored.
	 */
	override fun beBackWithData(data: CommonExitDataObject) {
		when (data) {
			is WebViewActivity.ExitDataObject -> backPressed()
		}
	}

	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	override fun start(data: EntryDataObject) {
		externalTutorialUrl = data.externalTutorialUrl
		// True only for a non-null, non-empty URL; a null URL gives null == true, which is false.
		externalTutorialButtonVisible = data.externalTutorialUrl?.isNotEmpty() == true
		supportedFileExtensions = data.supportedFileExtensionsText
	}

	fun onHowToExportCalendarFileClicked() {
		externalTutorialUrl?.letNotEmpty { externalTutorialUrl ->
			WebViewActivity.EntryDataObject.createForUrl(externalTutorialUrl).also { entryData ->
				navigateTo(entryData)
			}
		}
		reportEvent()
	}

	private fun reportEvent() {
		analyticsResolver.reportCalendarSettingsAction(
			eventAction = "importer_tutorial",
			screenName = "calendar_importer"
		)
	}

	class EntryDataObject(
		val externalTutorialUrl: String?,
		val supportedFileExtensionsText: String
	) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CALENDAR_IMPORT_NEED_HELP_DIALOG) {}

	class ExitDataObject : BaseExitDataObject() {}
}
