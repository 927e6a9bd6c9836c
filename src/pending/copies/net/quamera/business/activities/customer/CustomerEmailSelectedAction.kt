/*
 * Calls handleEmail with the first parent's email, or null when getFirstParent returns null.
 */
package net.quamera.business.activities.customer

import net.quamera.business.lib.data.utils.getFirstParent

internal class CustomerEmailSelectedAction(
    private val activity: CustomerDetailsActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.handleEmail(activity.customer.getFirstParent()?.email)
    }
}
