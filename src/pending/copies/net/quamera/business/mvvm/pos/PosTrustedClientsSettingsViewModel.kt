/*
 * Loads the business's POS settings, shows the waive amount for trusted clients, lets the user
 * change it and saves it back. start triggers the GET request. On success it fills both the
 * private copy and the LiveData, and on failure it closes the screen. onNumberChanged keeps the
 * two in step, and onSaveClicked sends the private copy.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.data.business.pos.PosSettingsParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosTrustedClientsSettingsViewModel(
) : BaseViewModel<PosTrustedClientsSettingsViewModel.EntryDataObject>() {

    val waiveAmount = MutableLiveData<Double>()

    /**
     * Starts as null because the LiveData is created without a value. Save reads this copy rather
     * than the LiveData, whose postValue is applied later.
     */
    private var waiveAmountValue = waiveAmount.value

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        requestPosSettings()
    }

    fun onNumberChanged(newWaiveAmount: Double) {
        // Skips an unchanged value, so re-entering the same number does not post it again to
        // observers.
        if (newWaiveAmount != waiveAmountValue) {
            waiveAmountValue = newWaiveAmount
            waiveAmount.postValue(newWaiveAmount)
        }
    }

    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.pos_no_show_protection_trusted_client_hint_title),
                description = resourcesResolver.getString(R.string.pos_no_show_protection_trusted_client_hint)
            )
        )
    }

    fun onSaveClicked() {
        // Does nothing while null, that is before the settings load or when the response carried
        // no amount.
        waiveAmountValue?.let {
            resolve(
                requestEndpoint = getRequestEndpoint(PosSettingsRequest::class.java)
                    .put(
                        cacheResolver.getBusinessId(),
                        PosSettingsParams(waiveAmount = it.toInt())
                    ),
                onSuccess = {
                    showSuccessToast(resourcesResolver.getString(R.string.saved))
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            )
        }
    }

    private fun requestPosSettings() {
        resolve(
            requestEndpoint = getRequestEndpoint(PosSettingsRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onFailureCallback = {
                backPressed()
            },
            onSuccess = {
                waiveAmountValue = it.pos?.waiveAmount?.toDouble()
                waiveAmount.postValue(it.pos?.waiveAmount?.toDouble())
            }
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_TRUSTED_CLIENT_SETTINGS)

    class ExitDataObject : BaseExitDataObject()
}
