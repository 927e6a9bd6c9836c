/*
 * Backs a screen where the user enters a custom amount. The add button is enabled only for amounts
 * above zero; adding returns the amount as an OK result, while back returns an empty result.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutAddAmountViewModel :
    BaseViewModel<PosCheckoutAddAmountViewModel.EntryDataObject>() {

    val amountAddEnabled = MutableLiveData<Boolean>()

    override fun start(data: EntryDataObject) {

    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onAmountChanged(amount: Double?) {
        // postValue delivers the value asynchronously, so this can be called off the main thread.
        amountAddEnabled.postValue(DoubleUtils.isMoreThanZero(amount))
    }

    fun onAmountAddClicked(amount: Double?) {
        finishWithResult(ExitDataObject(customAmount = amount).applyResultOk())
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_AMOUNT)

    class ExitDataObject(
        val customAmount: Double? = null
    ) : BaseExitDataObject()
}
