/*
 * Shows the checkout settings menu and holds the current POS settings that each sub-screen works
 * on. The settings come from the entry data, or from a request by business id if none were passed.
 * Each click handler hands the settings to a sub-screen, and a successful return from that screen
 * replaces them here. Until settings are present, the payment, tip and tax handlers do nothing.
 */
package net.quamera.business.mvvm.payments

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

/**
 * ViewModel for checkout settings.
 */
class CheckoutSettingsViewModel :
    BaseViewModel<CheckoutSettingsViewModel.EntryDataObject>() {

    /**
     * Null until start either receives settings or the request succeeds.
     */
    private var posSettings: PosSettings? = null
    var hideTipSettings: Boolean by mutableStateOf(false)

    /**
     * Replaces the settings only when the returned exit data is marked ok, so a cancelled
     * sub-screen keeps the current settings.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        when (data) {
            is PaymentMethodsViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    posSettings = data.posSettings
                }
            }
            is PosSettingsTipsViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    posSettings = data.posSettings
                }
            }
            is PosSettingsTaxRatesViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    posSettings = data.posSettings
                }
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        // Older result path: code 158 with RESULT_OK replaces the settings with the value stored
        // under "pos_settings". The cast is non-null, so that result must carry a PosSettings.
        when (requestCode) {
            158 -> {
                if (resultCode == Activity.RESULT_OK) {
                    posSettings =
                        legacyResultResolver.getSerializable(result, "pos_settings") as PosSettings
                }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Settings passed in are used as they are. Only a missing value starts a request.
        if (data.posSettings == null) {
            requestPosSettings()
        } else {
            posSettings = data.posSettings
        }
        // Read on every start from the cached "french_certification_enabled" flag.
        hideTipSettings = cacheResolver.getFlag("french_certification_enabled")
    }

    fun onPaymentMethodsClicked() = posSettings?.let { settings ->
        navigateTo(
            PaymentMethodsViewModel.EntryDataObject(
                posSettings = settings,
            ),
        )
    }

    fun onTipSettingsClicked() = posSettings?.let { settings ->
        navigateTo(
            PosSettingsTipsViewModel.EntryDataObject(
                settings,
            ),
        )
    }

    fun onTaxRatesClicked() = posSettings?.let { settings ->
        navigateTo(
            PosSettingsTaxRatesViewModel.EntryDataObject(
                settings,
            ),
        )
    }

    /**
     * Unlike the other handlers, this posts the event even while posSettings is still null.
     */
    fun onReceiptFooterClicked() {
        goToReceiptFooterEvent.postValue(
            Event(
                posSettings
            )
        )
    }

    private fun requestPosSettings() {
        resolve(
            apiCall = getRequestEndpoint(PosSettingsRequest::class.java).get(
                cacheResolver.getBusinessId(),
            ),
            onSuccessAction = { response: PosSettingsResponse ->
                posSettings = response.pos
            },
            onErrorAction = {
                backPressed()
            },
        )
    }

    /**
     * Entry data object for [CheckoutSettingsViewModel].
     */
    class EntryDataObject(
        val posSettings: PosSettings? = null,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.CHECKOUT_SETTINGS,
    )

    /**
     * Exit data object for [CheckoutSettingsViewModel].
     */
    class ExitDataObject : BaseExitDataObject()
}
