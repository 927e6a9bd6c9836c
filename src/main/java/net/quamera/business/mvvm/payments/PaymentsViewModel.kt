/*
 * Backs the payments screen. Start stores the POS settings from the entry data, then requests
 * registers and publishes whether the registers entry should show. Clicks on transactions or
 * registers navigate to those screens, and back closes with an empty result.
 */
package net.quamera.business.mvvm.payments

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.pos.PosRegistersRequest
import net.quamera.business.lib.connection.response.business.pos.PosRegistersResponse
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.pos.PaymentsTransactionsListViewModel
import net.quamera.business.mvvm.pos.registers.PosRegistersViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PaymentsViewModel : BaseViewModel<PaymentsViewModel.EntryDataObject>() {

    /**
     * Assigned in start before requestRegisters runs, so the success callback can read it; reading
     * it before start throws.
     */
    private lateinit var posSettings: PosSettings

    /**
     * Set with postValue from the request callbacks, so it can be updated off the main thread; it
     * has no value until the request finishes.
     */
    val registersVisibility = MutableLiveData<Boolean>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        posSettings = data.posSettings
        requestRegisters()
    }

    fun onTransactionsClicked() {
        navigateTo(PaymentsTransactionsListViewModel.EntryDataObject())
    }

    fun onRegistersClicked() {
        navigateTo(PosRegistersViewModel.EntryDataObject(PosRegistersViewModel.State.SELECT_FOR_DETAILS))
    }

    /**
     * Only the response count is used. For example, count 3 with registersEnabled true posts true,
     * while count 0 posts false whatever the settings say. Any failure also posts false.
     */
    private fun requestRegisters() {
        resolve(
            request = getRequestEndpoint(PosRegistersRequest::class.java).get(
                cacheResolver.getBusinessId(), 0, 1, 1,
            ),
            onSuccess = { response: PosRegistersResponse ->
                registersVisibility.postValue(response.count > 0 && posSettings.registersEnabled)
            },
            onFailure = {
                registersVisibility.postValue(false)
            },
        )
    }

    class EntryDataObject(val posSettings: PosSettings) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS)

    class ExitDataObject : BaseExitDataObject()
}
