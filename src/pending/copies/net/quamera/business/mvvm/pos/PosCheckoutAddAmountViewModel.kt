/*
 * Backs the screen for entering a custom checkout amount. Each amount change sets amountAddEnabled
 * from DoubleUtils.isMoreThanZero. Confirming closes the screen with that amount, and back closes
 * it with an empty result.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutAddAmountViewModel : BaseViewModel<PosCheckoutAddAmountViewModel.EntryDataObject>() {

    val amountAddEnabled = MutableLiveData<Boolean>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onAmountChanged(amount: Double?) {
        amountAddEnabled.postValue(DoubleUtils.isMoreThanZero(amount))
    }

    fun onAmountAddClicked(amount: Double?) {
        // Only this path marks the result OK. The amount is passed on as given, including null,
        // with no check here against amountAddEnabled.
        finishWithResult(ExitDataObject(customAmount = amount).applyResultOk())
    }

    override fun start(data: EntryDataObject) {
        // Do nothing...
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_AMOUNT)

    class ExitDataObject(
        val customAmount: Double? = null
    ) : BaseExitDataObject()
}
