/*
 * Lets the user choose how many of one add-on to take. start shows the add-on with a quantity of
 * 1, quantityChanged updates the quantity, addClicked returns both values marked ok, and back
 * returns an empty result.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.utils.IntegerUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutAddOnQuantityViewModel : BaseViewModel<PosCheckoutAddOnQuantityViewModel.EntryDataObject>() {

    class EntryDataObject(
        val addOn: AddOn
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_ON_QUANTITY)

    class ExitDataObject(
        val addOn: AddOn? = null,
        val quantity: Int? = null
    ) : BaseExitDataObject()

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
        // Posts only a different number, so observers are not notified again when the same
        // quantity is set, for example 3 after 3.
        if (!IntegerUtils.areIntegersEqual(this.quantity.value, quantity)) {
            this.quantity.postValue(quantity)
        }
    }

    fun addClicked() {
        // Sends whatever addOn and quantity hold now, so the quantity is the last value from
        // quantityChanged, or 1 if it was never changed.
        finishWithResult(
            ExitDataObject(
                addOn = addOn.value,
                quantity = quantity.value
            ).applyResultOk()
        )
    }

}
