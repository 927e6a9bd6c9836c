/*
 * Holds the POS settings for the checkout settings screen, taken from the entry data or fetched
 * from the server, and opens each settings sub-screen with them. When a sub-screen returns a
 * successful result carrying settings, its copy replaces the held one, so the next sub-screen
 * opens with the latest values. Until settings are held, each click handler does nothing and
 * returns null. The screen also exposes whether tip settings are hidden and whether the platform
 * fee entry is shown.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.payments.PlatformFeeSettingsViewModel
import net.quamera.business.mvvm.pos.PaymentMethodsViewModel
import net.quamera.business.mvvm.pos.PosSettingsReceiptFooterViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CheckoutSettingsViewModel : BaseViewModel<CheckoutSettingsViewModel.EntryDataObject>() {

    /**
     * Null until settings arrive from the entry data or the request.
     */
    private var posSettings: PosSettings? = null
    /**
     * Compose state, so any screen that reads it recomposes when it changes.
     */
    var hideTipSettings: Boolean by mutableStateOf(false)
    val platformFeeSettingsVisible = MutableStateFlow<Boolean>(false)

    override fun start(data: EntryDataObject) {
        data.posSettings?.let { posSettings ->
            handlePosSettings(posSettings)
        } ?: run {
            // No settings were passed in, so they are fetched.
            requestPosSettings()
        }
        // Set from a cache flag, whichever way the settings were obtained.
        hideTipSettings = cacheResolver.getFlag("french_certification_enabled")
    }

    /**
     * Results that are not OK, and any other result types, leave the held settings unchanged.
     * These branches assign the field directly rather than call handlePosSettings, so
     * platformFeeSettingsVisible keeps its earlier value.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is PaymentMethodsViewModel.ExitDataObject && data.isResultOk()) {
            posSettings = data.posSettings
        } else if (data is PosSettingsTipsViewModel.ExitDataObject && data.isResultOk()) {
            posSettings = data.posSettings
        } else if (data is PosSettingsTaxRatesViewModel.ExitDataObject && data.isResultOk()) {
            posSettings = data.posSettings
        } else if (data is PlatformFeeSettingsViewModel.ExitDataObject && data.isResultOk()) {
            posSettings = data.posSettings
        } else if (data is PosSettingsReceiptFooterViewModel.ExitDataObject && data.isResultOk()) {
            posSettings = data.posSettings
        }
    }

    override fun backPressed() {
        // The failed settings request also ends up here, closing the screen with an empty exit
        // object.
        finishWithResult(ExitDataObject())
    }

    fun onPaymentMethodsClicked() =
        posSettings?.let { posSettings ->
            navigateTo(PaymentMethodsViewModel.EntryDataObject(posSettings))
        }

    fun onTipSettingsClicked() =
        posSettings?.let { posSettings ->
            navigateTo(PosSettingsTipsViewModel.EntryDataObject(posSettings))
        }

    fun onTaxRatesClicked() =
        posSettings?.let { posSettings ->
            navigateTo(PosSettingsTaxRatesViewModel.EntryDataObject(posSettings))
        }

    fun onReceiptFooterClicked() =
        posSettings?.let { posSettings ->
            navigateTo(PosSettingsReceiptFooterViewModel.EntryDataObject(posSettings))
        }

    /**
     * Needs both the settings and their platformFee to be present.
     */
    fun onPlatformFeeSettingsClicked() =
        posSettings?.platformFee?.let { platformFee ->
            navigateTo(PlatformFeeSettingsViewModel.EntryDataObject(platformFee, "checkout_settings"))
        }

    private fun requestPosSettings() {
        resolve(getRequestEndpoint(PosSettingsRequest::class.java).get(cacheResolver.getBusinessId()), { response ->
            response.pos?.let { handlePosSettings(it) }
        }, onError = {
            backPressed()
        })
    }

    private fun handlePosSettings(posSettings: PosSettings) {
        this.posSettings = posSettings
        // Visibility is recomputed from these settings and the cache each time settings are
        // handled.
        platformFeeSettingsVisible.value = PosUtils.isPlatformFeeSettingsAccessible(posSettings, cacheResolver)
    }

    /**
     * Leaving posSettings at its default of null makes start request them.
     */
    class EntryDataObject(val posSettings: PosSettings? = null) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CHECKOUT_SETTINGS)

    class ExitDataObject : BaseExitDataObject()
}
