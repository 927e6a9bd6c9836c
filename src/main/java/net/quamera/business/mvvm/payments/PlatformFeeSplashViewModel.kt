/*
 * Shows a platform fee splash screen whose checklist is built from the split-mode pricing's
 * merchant percentage. If no such percentage exists, the screen closes as soon as it is created.
 * Each button first posts the user's decision (SET_UP or NOT_NOW) and then goes on whether or not
 * the request succeeds: SET_UP opens the platform fee settings screen, and NOT_NOW closes the
 * splash. Returning from the settings screen with its exit data also closes the splash, and back
 * presses are ignored.
 */
package net.quamera.business.mvvm.payments

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.payments.PlatformFeeSplashDecisionRequest
import net.quamera.business.lib.data.business.pos.PlatformFeeMode
import net.quamera.business.lib.data.business.pos.PlatformFeeSettings
import net.quamera.business.lib.data.payments.PlatformFeeSplashDecision
import net.quamera.business.lib.data.payments.PlatformFeeSplashDecisionParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PlatformFeeSplashViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<PlatformFeeSplashViewModel.EntryDataObject>(resolvers = resolvers) {

    /**
     * Evaluated once during construction, so the finishWithResult call in the else branch runs
     * while the view model is still being initialised.
     */
    val checkListItems: List<String> = data.run {
        // Takes the first pricing entry in SPLIT mode; the result is null when the pricing list is
        // null or has no SPLIT entry.
        val pricing =
            platformFeeSettings.pricing?.firstOrNull { it.mode == PlatformFeeMode.SPLIT }
        val percentageMerchant = pricing?.paymentProvisionFeePercentageMerchant

        if (percentageMerchant != null) {
            listOf(
                getString(R.string.platform_fee_splash_check_list_item_1),
                StringUtils.formatSafe(
                    getString(R.string.platform_fee_splash_check_list_item_2),
                    StringUtils.formatAsPercentage(percentageMerchant)
                ),
                getString(R.string.platform_fee_splash_check_list_item_3),
            )
        } else  {
            // Without a SPLIT pricing that has a merchant percentage, the screen finishes straight
            // away and shows an empty checklist.
            finishWithResult(ExitDataObject())
            emptyList()
        }
    }

    /**
     * Left empty so that back does nothing and the user must choose one of the two buttons.
     */
    override fun backPressed() { }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only an exit from the platform fee settings screen closes the splash; any other returned
        // data is ignored.
        if (data is PlatformFeeSettingsViewModel.ExitDataObject) {
            finishWithResult(ExitDataObject())
        }
    }

    private fun navigateToPlatformFeeSettings() {
        // Forwards the same settings received on entry and tags the entrance as coming from this
        // splash.
        navigateTo(
            PlatformFeeSettingsViewModel.EntryDataObject(
                platformFeeSettings = data.platformFeeSettings,
                entrancePath = "splash_screen"
            )
        )
    }

    fun onGoToPlatformSettingsClicked() {
        // Both callbacks navigate, so a failed decision post never blocks the user from reaching
        // settings.
        resolve(
            request = getRequestEndpoint<PlatformFeeSplashDecisionRequest>()
                .post(
                    businessId = getBusinessId(),
                    platformFeeSplashDecisionParams = PlatformFeeSplashDecisionParams(
                        decision = PlatformFeeSplashDecision.SET_UP
                    )
                ),
            onSuccess = { navigateToPlatformFeeSettings() },
            onFailure = { navigateToPlatformFeeSettings() }
        )
    }

    fun onNotNowClicked() {
        // Both callbacks finish, so the splash closes even when the NOT_NOW decision fails to
        // post.
        resolve(
            request = getRequestEndpoint<PlatformFeeSplashDecisionRequest>()
                .post(
                    businessId = getBusinessId(),
                    platformFeeSplashDecisionParams = PlatformFeeSplashDecisionParams(
                        decision = PlatformFeeSplashDecision.NOT_NOW
                    )
                ),
            onSuccess = { finishWithResult(ExitDataObject()) },
            onFailure = { finishWithResult(ExitDataObject()) }
        )
    }

    class EntryDataObject(
        val platformFeeSettings: PlatformFeeSettings,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.PLATFORM_FEE_SPLASH
    )

    class ExitDataObject : BaseExitDataObject()
}
