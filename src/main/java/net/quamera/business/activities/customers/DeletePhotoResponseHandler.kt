/*
 * Runs after a photo deletion succeeds. It removes the photo from the customer's local list,
 * redraws the photos view and shows a success toast, then reloads the customer's details.
 */
package net.quamera.business.activities.customers

import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMorePhoto
import net.quamera.business.utils.UiUtils

internal class DeletePhotoResponseHandler(
    private val customer: CustomerDetailed,
    private val photoToDelete: CustomerMorePhoto,
    private val activity: CustomerDetailsActivity
) : (EmptyResponse) -> Unit {
    /**
     * The photo is removed locally only when morePhotos is a mutable list; otherwise the safe cast
     * gives null and the view is redrawn unchanged.
     */
    override fun invoke(it: EmptyResponse) {
        (customer.customerMergedData.morePhotos as? MutableList)?.remove(photoToDelete)
        // Refresh list
        activity.customerPhotosView.assign(customer)
        UiUtils.showSuccessToast(activity, R.string.portfolio_deleted)
        // This flag is cleared before requestCustomerDetails, so that request sees the cleared
        // value.
        activity.shouldRefreshBookings = false
        activity.requestCustomerDetails(customer.customerMergedData.id)
    }
}
