/*
 * Calls handleSms with the first parent's cell phone, or null when getFirstParent returns null.
 */
package net.quamera.business.activities.customer

import net.quamera.business.lib.data.utils.getFirstParent

internal class CustomerTextSelectedAction(
    private val activity: CustomerDetailsActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.handleSms(activity.customer.getFirstParent()?.cellPhone)
    }
}
