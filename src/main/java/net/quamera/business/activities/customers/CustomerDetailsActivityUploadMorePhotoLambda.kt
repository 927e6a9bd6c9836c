/*
 * Handles the response from creating an extra customer photo by putting the new photo at the front
 * of the customer's photo list, then redrawing the activity's photo view from the updated
 * customer.
 */
package net.quamera.business.activities.customers

import net.quamera.business.lib.connection.response.business.customers.CreateCustomerMorePhotoResponse
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMorePhoto

private class CustomerDetailsActivityUploadMorePhotoLambda(private val customer: CustomerDetailed,
                                                           private val activity: CustomerDetailsActivity) : (CreateCustomerMorePhotoResponse) -> Unit {
    override fun invoke(response: CreateCustomerMorePhotoResponse) {
        (customer.customerMergedData.morePhotos as? MutableList<CustomerMorePhoto>)?.add(0, response.createCustomerMorePhotoFromResponseData())
        activity.customerPhotosView.assign(customer)
    }
}
