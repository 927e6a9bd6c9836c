/*
 * Runs a loader sheet that sends a list of customer ids to an invite endpoint, then replaces the
 * loading state with a success or failure result. Startup reports analytics, sets the "sending"
 * text and issues the request. Both the success and the error callback end in showResult, where an
 * error counts as zero invites. The result's continue button reports the outcome and hands
 * navigation to ExperimentUtils.
 */
package net.quamera.business.mvvm.importinvite

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.importinvite.CustomersInviteRequest
import net.quamera.business.lib.data.business.importinvite.CustomersInviteParams
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams

class InviteCustomersLoaderSheetViewModel :
    BaseLoaderSheetViewModel<InviteCustomersLoaderSheetViewModel.EntryDataObject>() {

    /**
     * The loading text is set before the request is issued, so the sheet shows the sending message
     * while it waits for a response.
     */
    override fun startAfterSetup(data: InviteCustomersLoaderSheetViewModel.EntryDataObject) {
        reportBusinessImportInviteActionEvent(eventAction = "view_opened")
        analyticsResolver.reportInviteProcessStarted(
            pageSource = "onboarding",
            eventAction = "import_and_invite"
        )

        updateLoadingText(
            text = getString(R.string.invite_send_invites),
            paragraph = getString(R.string.invite_send_sending)
        )

        requestCustomersInvite(customersToInvite = data.customersToInvite)

        analyticsResolver.reportInviteProcessingStarted(
            importSource = "onboarding",
            pageSource = "address_book"
        )
    }

    private fun requestCustomersInvite(customersToInvite: List<Int>) {
        // A missing cached instance id is sent as an empty string rather than blocking the
        // request.
        resolve(request = getRequestEndpoint(CustomersInviteRequest::class.java).post(
            cacheResolver.getBusinessId(),
            CustomersInviteParams(
                appInstanceId = cacheResolver.getString("firebase_app_instance_id") ?: "",
                pageSource = "onboarding",
                customers = customersToInvite
            )
        ), onSuccess = { response ->
            showResult(invitedCount = response.invitedCount)
        }, false, onError = {
            showResult(invitedCount = 0)
        }, false)
    }

    /**
     * Success means at least one invite went through. A response of 0 invited shows the same
     * failure sheet as a request error. For example, invitedCount 3 selects the plural success
     * text for 3, while 0 selects the error description.
     */
    private fun showResult(invitedCount: Int) {
        val success = invitedCount > 0
        val params = LoaderSheetParams.Result(
            title = getString(if (success) R.string.invite_send_success_title else R.string.something_went_wrong),
            description = if (success) getQuantityString(R.plurals.invite_send_success_description, invitedCount)
            else getString(R.string.invite_send_error_description),
            type = if (success) LoaderSheetParams.Result.Type.Success else LoaderSheetParams.Result.Type.Failure,
            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                primaryButton = ActionButtonParams.createPrimary(
                    text = getString(R.string.continue_label),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    onClick = {
                        reportBusinessImportInviteActionEvent(eventAction = "proceed_clicked", completedWithSuccess = success, numberOfInvitedCustomers = invitedCount.takeIf { success })
                        ExperimentUtils.navigateFurtherAfterImportInvite(this, externalToolsResolver)
                    }
                )
            )
        )
        // This passes the built params to the inherited showResult overload, not back to this
        // method.
        showResult(loaderSheetParams = params)
    }

    /**
     * The screen name is fixed here. The success flag and count default to null, so the
     * "view_opened" event carries neither. On failure the count is also null, because takeIf drops
     * it.
     */
    private fun reportBusinessImportInviteActionEvent(
        eventAction: String,
        completedWithSuccess: Boolean? = null,
        numberOfInvitedCustomers: Int? = null
    ) {
        analyticsResolver.reportBusinessImportInviteAction(
            screenName = "invite_completed",
            eventAction = eventAction,
            noOfContacts = numberOfInvitedCustomers,
            completedWithSuccess = completedWithSuccess
        )
    }

    /**
     * Carries the customer ids that requestCustomersInvite posts, and ties this sheet to its
     * activity start parameter.
     */
    class EntryDataObject(val customersToInvite: List<Int>) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.INVITE_CUSTOMERS_LOADER_SHEET)

    class ExitDataObject : BaseExitDataObject()
}
