/*
 * Handles the invite button on a customer row. It first records an invite-process-started event
 * tagged "invite_to_book", then asks the activity to invite that customer at that list position.
 */
package net.quamera.business.activities.importinvite

import net.quamera.business.lib.data.business.customers.CustomerToInvite
import net.quamera.business.views.CustomerInviteItemView

class CustomerInviteListener(
    private val activity: ImportAndInviteCustomersActivity
) : CustomerInviteItemView.Listener  {

    override fun onInviteClicked(position: Int, customer: CustomerToInvite) {
        activity.sendInviteProcessStartedEvent("invite_to_book")
        activity.requestCustomerInvite(customer, position)
    }
}
