/*
 * Handles a posted customer by showing the customer_added toast only when showSuccessToast is set.
 * It then always finishes the view model with the returned customer.
 */
package net.quamera.business.mvvm.customers

import net.quamera.business.R
import net.quamera.business.lib.data.business.customers.CustomerDetailed

internal class CustomerPostedHandler(
    private val showSuccessToast: Boolean,
    private val model: CustomerAddViewModel,
) : (CustomerDetailed) -> Unit {

    override fun invoke(value: CustomerDetailed) {
        if (showSuccessToast) {
            model.showSuccessToast(R.string.customer_added)
        }
        // The second argument is false on both paths, whether or not the toast was shown.
        model.finishWithCustomerDetailed(value, false)
    }
}
