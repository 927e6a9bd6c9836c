/*
 * Handles the checkbox on a contact row by storing the choice on the matching filtered contact,
 * then refreshing that row, the header row and the add button.
 */
package net.quamera.business.activities.customer

import net.quamera.business.lib.data.business.ContactData
import net.quamera.business.views.CustomerSelectableItemView

class ContactSelectionListener(
    private val activity: ImportAndInviteCustomersActivity,
    private val adapter: ImportAndInviteCustomersActivity.ContactsAdapter
) : CustomerSelectableItemView.OnClickListener {

    override fun onChecked(position: Int, isChecked: Boolean) {
        (activity.contactsFiltered[position] as ContactData).isSelected = isChecked

        // Adapter rows sit one past their index in contactsFiltered, so row 0 is refreshed
        // separately, after checkState has run.
        adapter.notifyItemChanged(position + 1)
        activity.checkState()
        adapter.notifyItemChanged(0)
        activity.confAddButton()
    }

    override fun onCustomerDetailsClicked(position: Int) {
        // do nothing
    }
}
