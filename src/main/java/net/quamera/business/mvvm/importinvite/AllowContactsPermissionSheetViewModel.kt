/*
 * Shows a prompt asking for contacts access and reports each step under one analytics event name.
 * Tapping allow asks for the contacts permission group. On grant the screen finishes with a result
 * marked OK, which ImportContactsEncourageViewModel checks before it continues. On denial only the
 * denial is reported and the sheet stays open. Back finishes without the OK mark.
 */
package net.quamera.business.mvvm.importinvite

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.PermissionGroup

class AllowContactsPermissionSheetViewModel : BaseViewModel<AllowContactsPermissionSheetViewModel.EntryDataObject>() {

    override fun backPressed() {
        reportEvent("back_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
    }

    fun onAllowAccessClicked() {
        reportEvent("proceed_clicked")
        utilsResolver.checkPermissionAndRun(
            PermissionGroup.CONTACTS,
            {
                // Access granted
                analyticsResolver.reportAccessToAddressBookGrantedDenied(true)
                finishWithResult(ExitDataObject().applyResultOk())
            },
            {
                // Access denied
                analyticsResolver.reportAccessToAddressBookGrantedDenied(false)
            },
        )
    }

    /**
     * Every action here is sent with the same event name and differs only in the action string.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessImportInviteAction(ANALYTIC_EVENT_ALLOW_ACCESS, eventAction)
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ALLOW_CONTACTS_PERMISSION_SHEET)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        private const val ANALYTIC_EVENT_ALLOW_ACCESS = "import_allow_access"
    }
}
