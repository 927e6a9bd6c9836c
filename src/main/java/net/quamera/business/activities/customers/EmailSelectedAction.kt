/*
 * Finds the customer's first parent record and passes its email to the activity's email handler;
 * if there is no parent, null is passed.
 */
package net.quamera.business.activities.customers

import net.quamera.business.lib.data.utils.getFirstParent

internal class EmailSelectedAction(private val activity: CustomerDetailsActivity) : () -> Unit {
    override fun invoke() {
        val card = activity.customer.getFirstParent()
        activity.handleEmail(card?.email)
    }
}
