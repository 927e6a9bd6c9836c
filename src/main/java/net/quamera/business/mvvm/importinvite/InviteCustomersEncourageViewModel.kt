/*
 * Encourages sending invites to a list of customer ids and drives the invite flow through the
 * sheets it opens. start stores the ids and fetches the invite text, which may still be null when
 * the invite sheet opens. The invite sheet's result starts the sending loader with the current
 * ids, opens customer selection, or does nothing. A non-empty selection replaces the ids and
 * reopens the invite sheet with the new count. Declining hands navigation to ExperimentUtils, and
 * back presses are ignored.
 */
package net.quamera.business.mvvm.importinvite

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.business.lib.connection.request.business.importinvite.InviteTextRequest
import net.quamera.business.lib.connection.response.business.invite.InviteTextResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class InviteCustomersEncourageViewModel : BaseViewModel<InviteCustomersEncourageViewModel.EntryDataObject>() {

    /**
     * Set in start and later replaced only by a non-empty selection; reading it before start
     * throws because the property is lateinit.
     */
    private lateinit var customersToInvite: List<Int>
    /**
     * Stays null until the invite text request succeeds, and nothing here sets it when the request
     * fails.
     */
    private var inviteText: String? = null

    override fun backPressed() {
        // Back click is disabled.
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is InviteCustomersSheetViewModel.ExitDataObject) {
            when (data.result) {
                InviteCustomersSheetViewModel.Result.SEND_INVITES -> {
                    navigateTo(InviteCustomersLoaderSheetViewModel.EntryDataObject(customersToInvite))
                }
                InviteCustomersSheetViewModel.Result.EDIT_CUSTOMERS -> {
                    navigateTo(InviteCustomersSelectViewModel.EntryDataObject(customersToInvite))
                }
                InviteCustomersSheetViewModel.Result.CANCEL -> {
                    // Nothing to do.
                }
            }
        } else if (data is InviteCustomersSelectViewModel.ExitDataObject) {
            // A null or empty selection keeps the previous ids and opens nothing.
            data.selectedCustomers?.let { selectedCustomers ->
                if (selectedCustomers.isNotEmpty()) {
                    customersToInvite = selectedCustomers
                    navigateTo(
                        InviteCustomersSheetViewModel.EntryDataObject(
                            inviteText = inviteText,
                            customersToInviteCount = customersToInvite.size
                        )
                    )
                }
            }
        }
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
        customersToInvite = data.customersToInvite
        requestInviteText()
    }

    fun onStartSendingInvitesClicked() {
        reportEvent("proceed_clicked")
        navigateTo(
            InviteCustomersSheetViewModel.EntryDataObject(
                inviteText = inviteText,
                customersToInviteCount = customersToInvite.size
            )
        )
    }

    fun onNotNowClicked() {
        reportEvent("not_now_clicked")
        ExperimentUtils.navigateFurtherAfterImportInvite(this, externalToolsResolver)
    }

    private fun requestInviteText() {
        // The error toast is off, so a failed request is silent here and inviteText keeps its
        // null.
        resolve(
            request = getRequestEndpoint(InviteTextRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response: InviteTextResponse ->
                inviteText = response.inviteText
            },
            showErrorToast = false,
        )
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessImportInviteAction(ANALYTIC_EVENT_PROCESS_START, eventAction)
    }

    class EntryDataObject(val customersToInvite: List<Int>) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.INVITE_CUSTOMERS_ENCOURAGE)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        private const val ANALYTIC_EVENT_PROCESS_START = "invite_process_start"
    }
}
