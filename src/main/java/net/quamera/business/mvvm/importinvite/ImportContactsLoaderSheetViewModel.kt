/*
 * Runs a contact import and then shows its outcome in a loader sheet. After setup it shows loading
 * text and posts the given contacts to the import endpoint for the cached business id, with the
 * request's own progress indicator and error toast turned off. Both success and failure lead to
 * showResult, which picks a success or failure title, description and result type and attaches a
 * single continue button. Tapping that button reports the outcome and finishes with the ids of the
 * imported customers, which are empty on failure.
 */
package net.quamera.business.mvvm.importinvite

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.importinvite.CustomersImportRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.importinvite.CustomersImportResponse
import net.quamera.business.lib.data.business.importinvite.ContactParams
import net.quamera.business.lib.data.business.importinvite.CustomersImportParams
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams

/**
 * Screen responsible for showing loading state while importing contacts and to display results.
 */
class ImportContactsLoaderSheetViewModel :
    BaseLoaderSheetViewModel<ImportContactsLoaderSheetViewModel.EntryDataObject>() {

    override fun startAfterSetup(data: EntryDataObject) {
        reportEvent("view_opened")
        updateLoadingText(getString(R.string.contacts), getString(R.string.import_contacts_in_progress))
        requestImportContacts(data.contactsToImport)
    }

    /**
     * A network failure and a response whose importedCount is zero end up the same way, as the
     * failure result with no customer ids.
     */
    private fun requestImportContacts(contactsToImport: List<ContactParams>) {
        resolve(
            request = getRequestEndpoint(CustomersImportRequest::class.java)
                .post(cacheResolver.getBusinessId(), CustomersImportParams(customers = contactsToImport)),
            onSuccess = { response: CustomersImportResponse ->
                // Show success or failure result.
                val importedCount = response.importedCount
                val importedCustomers = response.imported.orEmpty()
                showResult(importedCount, importedCustomers)
            },
            showProgress = false,
            onFailure = { _: BaseResponse ->
                // Just show failure result.
                showResult(importedCount = 0, importedCustomers = listOf())
            },
            showErrorToast = false,
        )
    }

    /**
     * Success is decided by the count alone. With importedCount 3 the sheet shows the success
     * title and the plural string chosen for 3. With 0 it shows the generic error title and error
     * description, even if the id list is not empty.
     */
    private fun showResult(importedCount: Int, importedCustomers: List<Int>) {
        val isSuccess = importedCount > 0
        val title = getString(if (isSuccess) R.string.import_contacts_success_title else R.string.something_went_wrong)
        val type = if (isSuccess) LoaderSheetParams.Result.Type.Success else LoaderSheetParams.Result.Type.Failure
        val message =
            if (isSuccess) getQuantityString(R.plurals.contacts_imported_success, importedCount)
            else getString(R.string.import_contacts_error_description)
        showResult(
            LoaderSheetParams.Result(
                title = title,
                description = message,
                type = type,
                exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                    primaryButton = ActionButtonParams.createPrimary(
                        text = getString(R.string.continue_label),
                        primaryColor = ActionButtonParams.PrimaryColor.Black
                    ) {
                        // numberOfImportedContacts is sent as null rather than 0 on failure, so a
                        // count appears only in successful proceed events.
                        reportEvent(
                            eventAction = "proceed_clicked",
                            completedWithSuccess = importedCount > 0,
                            numberOfImportedContacts = importedCount.takeIf { it > 0 }
                        )
                        finishWithResult(ExitDataObject(importedCustomers))
                    }
                )
            )
        )
    }

    /**
     * Both optional fields default to null, so the view_opened event carries neither an outcome
     * nor a count.
     */
    private fun reportEvent(
        eventAction: String,
        completedWithSuccess: Boolean? = null,
        numberOfImportedContacts: Int? = null,
    ) {
        analyticsResolver.reportBusinessImportInviteAction(
            ANALYTIC_EVENT_PROCESSING,
            eventAction,
            noOfContacts = numberOfImportedContacts,
            completedWithSuccess = completedWithSuccess,
        )
    }

    class EntryDataObject(val contactsToImport: List<ContactParams>) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.IMPORT_CONTACTS_LOADER_SHEET)

    class ExitDataObject(val importedCustomers: List<Int>) : BaseExitDataObject()

    companion object {
        private const val ANALYTIC_EVENT_PROCESSING = "import_processing"
    }
}
