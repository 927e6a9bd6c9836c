/*
 * Runs after a document removal succeeds. It removes the file from the customer's local attached
 * files, redraws the documents view with that list and shows a success toast.
 */
package net.quamera.business.activities.customers

import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.AttachedFile
import net.quamera.business.lib.data.business.customers.CustomerMergedData
import net.quamera.business.utils.UiUtils

internal class RemoveDocumentResponseHandler(
    private val customerMergedData: CustomerMergedData,
    private val customerFile: AttachedFile,
    private val activity: CustomerDetailsActivity
) : (EmptyResponse) -> Unit {
    /**
     * The file is removed only when attachedFiles is a mutable list; otherwise the view is redrawn
     * with the list unchanged.
     */
    override fun invoke(it: EmptyResponse) {
        (customerMergedData.attachedFiles as? MutableList)?.remove(customerFile)
        // Refresh list
        activity.customerDocumentsView.assignAttachedFiles(customerMergedData.attachedFiles)
        UiUtils.showSuccessToast(
            activity,
            activity.resources.getString(R.string.deleted)
        )
    }
}
