/*
 * Encourages importing contacts and routes the user onward. Selecting contacts opens the
 * permission sheet, and when that sheet returns with an OK result this screen navigates to the
 * contact import screen. Declining hands navigation to ExperimentUtils. Back presses are ignored,
 * so the user has to take one of the two paths. Each user action is reported under a single
 * analytics event name.
 */
package net.quamera.business.mvvm.importinvite

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ImportContactsEncourageViewModel : BaseViewModel<ImportContactsEncourageViewModel.EntryDataObject>() {

    override fun backPressed() {
        // Back click is disabled.
    }

    /**
     * Any other returned data, or the permission sheet returning without OK after back or denial,
     * leaves this screen in place and navigates nowhere.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is AllowContactsPermissionSheetViewModel.ExitDataObject && data.isResultOk()) {
            // Permission granted - go on to ImportContactsViewModel.
            navigateTo(ImportContactsViewModel.EntryDataObject())
        }
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
    }

    fun onSelectContactsClicked() {
        reportEvent("proceed_clicked")
        navigateTo(AllowContactsPermissionSheetViewModel.EntryDataObject())
    }

    fun onNotNowClicked() {
        reportEvent("not_now_clicked")
        ExperimentUtils.navigateFurtherAfterImportInvite(this, externalToolsResolver)
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessImportInviteAction(ANALYTIC_EVENT_PROCESS_START, eventAction)
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.IMPORT_CONTACTS_ENCOURAGE)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        private const val ANALYTIC_EVENT_PROCESS_START = "import_process_start"
    }
}
