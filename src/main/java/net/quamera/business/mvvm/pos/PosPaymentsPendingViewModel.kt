/*
 * Drives a screen whose start step reads the customer service phone number from cached config and
 * shows the call option only when that number is non-empty. Back press finishes with an empty exit
 * object. The support and call clicks go to utilsResolver, and the call click uses the number
 * stored at start.
 */
package net.quamera.business.mvvm.pos

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.TelephoneUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosPaymentsPendingViewModel : BaseViewModel<PosPaymentsPendingViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS_PENDING)
    class ExitDataObject : BaseExitDataObject()

    var callUsVisibility by mutableStateOf(false)

    private var customerServicePhoneNumber: String? = null

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        customerServicePhoneNumber = cacheResolver.getConfig()?.customerServicePhone?.call

        callUsVisibility = !customerServicePhoneNumber.isNullOrEmpty()
    }

    fun onContactSupportClicked() {
        utilsResolver.openSupport()
    }

    fun onCallUsClicked() {
        // Does nothing if start has not run or the config held no number.
        customerServicePhoneNumber?.let {
            utilsResolver.contactBy(TelephoneUtils.Type.Phone(it))
        }
    }
}
