/*
 * Lets the user choose how many of one add-on to add. start shows the add-on and a quantity of 1.
 * quantityChanged updates the quantity, and addClicked returns the add-on and the current quantity
 * marked OK. Back returns an empty exit object that is not marked OK.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.lib.utils.IntegerUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutAddOnQuantityViewModel : BaseViewModel<PosCheckoutAddOnQuantityViewModel.EntryDataObject>() {
    val addOn = MutableLiveData<AddOn>()
    val quantity = MutableLiveData<Int>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        addOn.postValue(data.addOn)
        quantity.postValue(1)
    }

    fun quantityChanged(quantity: Int) {
        // A new value is posted only when it differs from the current one. For example, changing 3
        // to 3 posts nothing, so observers are not notified again.
        if (!IntegerUtils.areIntegersEqual(this.quantity.value, quantity)) {
            this.quantity.postValue(quantity)
        }
    }

    fun addClicked() {
        // This sends whatever the LiveData fields hold at the moment of the click.
        finishWithResult(ExitDataObject(addOn = addOn.value, quantity = quantity.value).applyResultOk())
    }

    class EntryDataObject(val addOn: AddOn) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_ON_QUANTITY)

    class ExitDataObject(
        val addOn: AddOn? = null,
        val quantity: Int? = null
    ) : BaseExitDataObject()
}
