/*
 * Takes the cell phone of the customer's first parent record and gives it to the activity's
 * calling handler; if there is no parent, null is passed.
 */
package net.quamera.business.activities.customers

import net.quamera.business.lib.data.utils.getFirstParent

internal class PhoneSelectedAction(private val activity: CustomerDetailsActivity) : () -> Unit {
    override fun invoke() {
        val customerData = activity.customer.getFirstParent()
        activity.handleCalling(customerData?.cellPhone)
    }
}
