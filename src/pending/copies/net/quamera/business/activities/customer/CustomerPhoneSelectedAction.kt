/*
 * Calls handleCalling with the first parent's cell phone, or null when getFirstParent returns
 * null.
 */
package net.quamera.business.activities.customer

import net.quamera.business.lib.data.utils.getFirstParent

internal class CustomerPhoneSelectedAction(
    private val activity: CustomerDetailsActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.handleCalling(activity.customer.getFirstParent()?.cellPhone)
    }
}
