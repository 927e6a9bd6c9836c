/*
 * Shows a prompt asking the business to import and invite clients, reached with an entry object
 * that carries no data. Creating it logs an opening event and sets a cached flag. Proceeding logs
 * two analytics events and then opens the import-and-invite flow, while back finishes with an
 * empty exit result.
 */
package net.quamera.business.mvvm.importinvite

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

class ImportAndInvitePromptViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ImportAndInvitePromptViewModel.EntryDataObject>(resolvers) {

    init {
        reportEvent(action = "view_opened")
        // The flag is set as soon as the view model is built, so the prompt counts as visited even
        // if the user backs out without proceeding.
        cacheResolver.setFlag(
            "contextual_prompt_after_first_customer_booking_visited",
            true
        )
    }

    class EntryDataObject :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.IMPORT_AND_INVITE_PROMPT)

    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The screen's own proceed event is sent first, then the invite-process event, and navigation
     * comes last.
     */
    fun onSelectClientsClicked() {
        reportEvent(action = "proceed_clicked")
        analyticsResolver.reportInviteProcessStarted(
            pageSource = "contextual_prompt",
            eventAction = "import_and_invite",
            context = "first_customer_booking",
        )
        // The pageSource here repeats the pageSource sent in the invite-process event above, so
        // both refer to the same screen.
        navigateTo(ImportAndInviteEntryDataObject(false, pageSource = "contextual_prompt"))
    }

    /**
     * Every event from this screen uses the same screen name, and only the action differs:
     * "view_opened" on creation or "proceed_clicked" on proceed.
     */
    private fun reportEvent(action: String) {
        analyticsResolver.reportBusinessImportInviteAction(
            screenName = "start_building_your_client_list",
            eventAction = action,
        )
    }
}
