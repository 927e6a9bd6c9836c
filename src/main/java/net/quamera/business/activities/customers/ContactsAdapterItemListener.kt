package net.quamera.business.activities.customers

import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity
import net.quamera.business.lib.data.business.ContactData
import net.quamera.business.views.CustomerSelectableItemView

class ContactsAdapterItemListener(private val activity: ImportAndInviteCustomersActivity,
                                  private val adapter: ImportAndInviteCustomersActivity.ContactsAdapter): CustomerSelectableItemView.OnClickListener {

    /**
     * checkState runs before the header refresh so that row 0 is redrawn from the updated
     * selection.
     */
    override fun onChecked(position: Int, checked: Boolean) {
        // position indexes contactsFiltered, while the adapter shows a header at row 0, so the
        // same contact is redrawn at row position + 1.
        val contactData: ContactData = activity.contactsFiltered[position] as ContactData
        contactData.setSelected(checked)
        // odświeżenie kontakta, który został zaznaczony/odznaczony
        adapter.notifyItemChanged(position + 1)
        // sprawdzenie stanu i odpowiednie ustawienie parametrów
        activity.checkState()
        // przejście nagłówka w stan odznaczony/zaznaczony w zależności czy zaznaczono wszystkie kontakty
        adapter.notifyItemChanged(0)
        // konfiguracja przycisku dodawania
        activity.confAddButton()
    }

    override fun onCustomerDetailsClicked(position: Int) {
        // Brak handlera
    }
}
