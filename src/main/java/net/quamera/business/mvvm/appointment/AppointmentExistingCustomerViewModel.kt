/*
 * Lets the user pick one customer from a list handed in on entry and returns that choice.
 * selectedCustomerId is the shared state: start sets it when exactly one customer exists, item
 * clicks replace it, and every change rebuilds all rows through updateItems, which also enables
 * the add button whenever an id is set. addButtonClicked returns the chosen id and full name with
 * an OK result, while cancel and back finish with an empty exit object.
 */
package net.quamera.business.mvvm.appointment

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.data.business.customers.CustomerThin
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.AvatarView
import net.quamera.business.views.appointment.AppointmentExistingCustomerItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class AppointmentExistingCustomerViewModel : BaseViewModel<AppointmentExistingCustomerViewModel.EntryDataObject>() {

    val items = MutableLiveData<List<AppointmentExistingCustomerItemView.Params>>()
    val addButtonEnabled = MutableLiveData<Boolean>()

    private var customers: List<CustomerThin>? = null
    private var selectedCustomerId: Int? = null

    override fun start(data: EntryDataObject) {
        customers = data.customers
        // Exactly one customer is preselected; with zero or several none is, so the add button
        // stays disabled until a row is clicked.
        selectedCustomerId = data.customers?.takeIf { it.size == 1 }?.first()?.id

        updateItems()
    }

    fun cancelButtonClicked() {
        backPressed()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun customerItemClicked(itemParams: AppointmentExistingCustomerItemView.Params) {
        // The clicked id replaces any earlier choice, and rebuilding the rows leaves only that one
        // marked selected.
        selectedCustomerId = itemParams.id

        updateItems()
    }

    fun addButtonClicked() {
        // If the selected id matches no customer, nothing happens and the screen stays open.
        customers?.let { customers ->
            customers.find { it.id == selectedCustomerId }?.let { customer ->
                finishWithResult(
                    ExitDataObject(customer.id to customer.getFullName()).applyResultOk()
                )
            }
        }
    }

    private fun updateItems() {
        val items = customers?.map { customer ->
            AppointmentExistingCustomerItemView.Params(
                customer.id, customer.getFullName(),
                AvatarView.Params.create(customer.photoUrl, customer.firstName, customer.lastName),
                customer.cellPhone, customer.email,
                selected = customer.id == selectedCustomerId,
                hideRadio = customers?.size == 1
            )
        } ?: emptyList()
        this.items.postValue(items)

        // The button state depends only on an id being set, not on it matching a listed customer.
        addButtonEnabled.postValue(selectedCustomerId != null)
    }

    class EntryDataObject(val customers: List<CustomerThin>?) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.APPOINTMENT_EXISTING_CUSTOMER
    )

    /**
     * The null default stands for no choice; only addButtonClicked fills in the pair.
     */
    class ExitDataObject(val selectedCustomerIdAndName: Pair<Int, String>? = null) : BaseExitDataObject()
}
