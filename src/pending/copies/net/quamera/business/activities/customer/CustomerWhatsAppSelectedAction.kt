/*
 * Calls handleWhatsApp with the first parent's cell phone, or null when getFirstParent returns
 * null.
 */
package net.quamera.business.activities.customer

import net.quamera.business.lib.data.utils.getFirstParent

internal class CustomerWhatsAppSelectedAction(
    private val activity: CustomerDetailsActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.handleWhatsApp(activity.customer.getFirstParent()?.cellPhone)
    }
}
