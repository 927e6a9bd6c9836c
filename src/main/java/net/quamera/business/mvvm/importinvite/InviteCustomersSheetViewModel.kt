/*
 * Drives a bottom sheet that previews an invite message and ends with one of three outcomes. start
 * copies the entry's invite text into a flow and builds the edit-button label from the customer
 * count. Each user action reports an analytics event under one screen name, then finishes with an
 * ExitDataObject carrying the matching Result, and a back press yields the default CANCEL.
 */
package net.quamera.business.mvvm.importinvite

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class InviteCustomersSheetViewModel : BaseViewModel<InviteCustomersSheetViewModel.EntryDataObject>() {

    class EntryDataObject(
        val inviteText: String?,
        val customersToInviteCount: Int,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.INVITE_CUSTOMERS_SHEET)

    class ExitDataObject(
        val result: Result = Result.CANCEL,
    ) : BaseExitDataObject()

    /**
     * Only a back press produces CANCEL, through the default value of ExitDataObject.result.
     */
    enum class Result { CANCEL, SEND_INVITES, EDIT_CUSTOMERS }

    val inviteText = MutableStateFlow<String?>(null)
    val editCustomersButtonText = MutableStateFlow("")

    override fun backPressed() {
        reportEvent("back_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
        inviteText.value = data.inviteText
        // The label is the localized template formatted with customersToInviteCount, and it holds
        // an empty string until start runs.
        editCustomersButtonText.value = StringUtils.formatSafe(getString(R.string.invite_send_edit_customers), data.customersToInviteCount)
    }

    fun onEditCustomersClicked() {
        reportEvent("edit_clicked")
        finishWithResult(ExitDataObject(Result.EDIT_CUSTOMERS))
    }

    fun onContinueClicked() {
        reportEvent("proceed_clicked")
        finishWithResult(ExitDataObject(Result.SEND_INVITES))
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessImportInviteAction(screenName = "invite_message_preview", eventAction = eventAction)
    }
}
