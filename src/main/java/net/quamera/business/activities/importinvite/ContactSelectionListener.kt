/*
 * Carries a checkbox change on a contact row into the activity's filtered contact list. It then
 * redraws that row and the header row, and has the activity recompute its selection state and its
 * add button.
 */
package net.quamera.business.activities.importinvite

import net.quamera.business.views.CustomerSelectableItemView

class ContactSelectionListener(
    private val activity: ImportAndInviteCustomersActivity,
    private val adapter: ImportAndInviteCustomersActivity.ContactsAdapter,
) : CustomerSelectableItemView.OnClickListener {

    override fun onChecked(position: Int, checked: Boolean) {
        activity.contactsFiltered[position].isSelected = checked
        // Row 0 is the header, so contact rows are shifted by one
        adapter.notifyItemChanged(position + 1)
        activity.checkState()
        // The header is redrawn after checkState, so it shows whatever state checkState just
        // changed.
        adapter.notifyItemChanged(0)
        activity.confAddButton()
    }

    /**
     * Taps on customer details are ignored here.
     */
    override fun onCustomerDetailsClicked(position: Int) = Unit
}
