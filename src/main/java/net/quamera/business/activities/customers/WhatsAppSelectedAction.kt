/*
 * Passes the cell phone of the customer's first parent record to the activity's WhatsApp handler,
 * or null when there is no parent.
 */
package net.quamera.business.activities.customers

import net.quamera.business.lib.data.utils.getFirstParent

internal class WhatsAppSelectedAction(private val activity: CustomerDetailsActivity) : () -> Unit {
    override fun invoke() {
        val card = activity.customer.getFirstParent()
        activity.handleWhatsApp(card?.cellPhone)
    }
}
