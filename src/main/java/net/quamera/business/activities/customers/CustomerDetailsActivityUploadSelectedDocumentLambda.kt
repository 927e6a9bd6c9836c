/*
 * Handles an uploaded customer file response. It appends the file to the merged data's attachment
 * list, redraws the activity's document view from that same list and then shows a success toast,
 * so the view and the data stay in step.
 */
package net.quamera.business.activities.customers

import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.customers.GetCustomerFilesResponse
import net.quamera.business.lib.data.business.AttachedFile
import net.quamera.business.lib.data.business.customers.CustomerMergedData
import net.quamera.business.utils.UiUtils

internal class CustomerDetailsActivityUploadSelectedDocumentLambda(private val customerMergedData: CustomerMergedData,
                                                                   private val activity: CustomerDetailsActivity) : (GetCustomerFilesResponse) -> Unit {
    override fun invoke(response: GetCustomerFilesResponse) {
        (customerMergedData.attachedFiles as? MutableList)?.add(AttachedFile(response.id, response.originalName, response.url))
        activity.customerDocumentsView.assignAttachedFiles(customerMergedData.attachedFiles)
        // The toast is shown even when the list could not be updated.
        UiUtils.showSuccessToast(activity, activity.resources.getString(R.string.file_uploaded))
    }
}
