/*
 * Relays an invite tap on a customer row to the import activity, which first logs an
 * invite-process event tagged "invite_to_book" and then requests the invite for that customer and
 * position.
 */
package net.quamera.business.activities.customer

import net.quamera.business.lib.data.business.CustomerToInvite
import net.quamera.business.views.CustomerInviteItemView

class CustomerInviteItemListener(
    private val activity: ImportAndInviteCustomersActivity
) : CustomerInviteItemView.Listener {

    override fun onInviteClicked(position: Int, customer: CustomerToInvite) {
        activity.sendInviteProcessStartedEvent("invite_to_book")
        activity.requestCustomerInvite(customer, position)
    }
}
