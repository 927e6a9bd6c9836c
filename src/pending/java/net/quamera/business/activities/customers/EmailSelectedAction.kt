package net.quamera.business.activities.customers

import net.quamera.business.lib.data.utils.getFirstParent

/**
 * A missing parent card passes a null email on to handleEmail.
 */
internal class EmailSelectedAction(private val activity: CustomerDetailsActivity) : () -> Unit {
    override fun invoke() {
        val card = getFirstParent(activity.customer)
        activity.handleEmail(card?.email)
    }
}
