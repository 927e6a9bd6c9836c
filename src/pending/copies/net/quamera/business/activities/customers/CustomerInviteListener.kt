/*
 * Handles an invite tap on a customer row: it sends an invite-started event, then asks the
 * activity to invite that customer.
 */
package net.quamera.business.activities.customers

import net.quamera.business.lib.data.business.customers.CustomerToInvite
import net.quamera.business.views.CustomerInviteItemView

class CustomerInviteListener(private val activity: ImportAndInviteCustomersActivity) : CustomerInviteItemView.Listener {

    override fun onInviteClicked(position: Int, customer: CustomerToInvite) {
            val actionName = "invite_to_book"
            // The event goes out before the request, and the row position is passed on with the
            // customer.
            activity.sendInviteProcessStartedEvent(actionName)
            activity.requestCustomerInvite(customer, position)
    }
}
