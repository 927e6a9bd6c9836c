/*
 * Fetches the current business's Stripe account on start and shows its KYC status in a loader
 * sheet. A verified status yields a success result and a turned-off status a failure result, both
 * closing through backPressed; any other status, null included, shows a custom sheet and sets
 * showSecondButton. onButtonClick ends the screen with an ExitDataObject.
 */
package net.quamera.business.mvvm.stripe

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.dialogs.LoaderSheetParams

class StripeTestLoaderSheetViewModel : BaseLoaderSheetViewModel<StripeTestLoaderSheetViewModel.EntryDataObject>() {

    private var status: StripeKycStatus? = null
    /**
     * Compose state read by the UI; only the fallback branch sets it true, and nothing here resets
     * it to false.
     */
    var showSecondButton by mutableStateOf(false)

    override fun startAfterSetup(data: EntryDataObject) {

        // The loading text is set before the request so the sheet shows progress while the account
        // loads.
        updateLoadingText("Loading...")
        resolve(
            getRequestEndpoint(StripeAccountRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onSuccess = {
                status = it.status

                val params = when (status) {
                    StripeKycStatus.VERIFIED -> LoaderSheetParams.Result(
                        title = "Verified",
                        type = LoaderSheetParams.Result.Type.Success,
                        exitMode = LoaderSheetParams.Result.ExitMode.Close { backPressed() },
                    )
                    StripeKycStatus.TURNED_OFF -> LoaderSheetParams.Result(
                        title = "Not verified",
                        type = LoaderSheetParams.Result.Type.Failure,
                        exitMode = LoaderSheetParams.Result.ExitMode.Close { backPressed() },
                    )
                    else -> {
                        // Set before showResult, so the custom sheet already sees the second
                        // button when it appears.
                        showSecondButton = true
                        LoaderSheetParams.Custom(onOutsideClick = {

                        })
                    }
                }
                showResult(params)
            },
        )
    }

    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.STRIPE_TEST_LOADER_SHEET
    )

    class ExitDataObject : BaseExitDataObject()

    fun onButtonClick() {
        finishWithResult(
            exitDataObject = ExitDataObject()
        )
    }
}
