/*
 * Loads the business's POS settings on start to show the trusted client waive amount, lets the
 * user change it, and saves it back with a PUT request. The private waiveAmountValue mirrors what
 * the LiveData shows and guards both change detection and saving. A failed load closes the screen
 * through backPressed. A successful save shows a toast and finishes with an OK result.
 */
package net.quamera.business.mvvm.pos.noshowprotection

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.pos.PosSettingsParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosTrustedClientsSettingsViewModel : BaseViewModel<PosTrustedClientsSettingsViewModel.EntryDataObject>() {

    /**
     * Null until the load returns an amount or the user enters one; while null, saving does
     * nothing.
     */
    private var waiveAmountValue: Double? = null

    val waiveAmount = MutableLiveData<Double>()

    override fun start(data: EntryDataObject) {
        requestPosSettings()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onNumberChanged(newWaiveAmount: Double) {
        // Equal values are ignored, so repeated calls with 5.0 post only once.
        if (newWaiveAmount != waiveAmountValue) {
            waiveAmountValue = newWaiveAmount
            waiveAmount.postValue(newWaiveAmount)
        }
    }

    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.pos_no_show_protection_trusted_client_hint_title),
                hint = resourcesResolver.getString(R.string.pos_no_show_protection_trusted_client_hint),
            )
        )
    }

    fun onSaveClicked() {
        // Nothing is sent while the amount is null; otherwise it is truncated toward zero, so 12.9
        // is sent as 12.
        waiveAmountValue?.let {
            resolve(
                getRequestEndpoint(PosSettingsRequest::class.java).put(
                    businessId = cacheResolver.getBusinessId(),
                    posSettingsParams = PosSettingsParams(
                        waiveAmount = it.toInt()
                    )
                ),
                onSuccess = {
                    showSuccessToast(resourcesResolver.getString(R.string.saved))
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            )
        }
    }

    private fun requestPosSettings() {
        // A response without POS settings or a waive amount leaves the value null and posts null
        // to the LiveData.
        resolve(
            getRequestEndpoint(PosSettingsRequest::class.java).get(
                businessId = cacheResolver.getBusinessId()
            ),
            onSuccess = { response: PosSettingsResponse ->
                waiveAmountValue = response.pos?.waiveAmount?.toDouble()
                waiveAmount.postValue(waiveAmountValue)
            },
            onFailure = {
                backPressed()
            }
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_TRUSTED_CLIENT_SETTINGS)

    class ExitDataObject : BaseExitDataObject()
}
