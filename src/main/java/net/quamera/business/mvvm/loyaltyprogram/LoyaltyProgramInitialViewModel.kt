/*
 * Activation screen shown when a business has no loyalty program. It logs its opening with the
 * attribution data it was started with, offers a hint dialog, and lets the user go on to the
 * settings screen for a stamp program. When settings returns a successful result, it loads the
 * now-current program, opens the program screen and finishes itself.
 */
package net.quamera.business.mvvm.loyaltyprogram

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardProgramsRequest
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.DeeplinkTrafficData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class LoyaltyProgramInitialViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<LoyaltyProgramInitialViewModel.EntryDataObject>(resolvers) {

    /**
     * Only this opening event carries click source, deeplink data and task id. Later events pass
     * none, so those fields default to null.
     */
    init {
        reportEvent("view_opened", data.clickSource, data.deeplinkTrafficData, data.taskId)
    }

    fun onEnableButtonClicked() {
        reportEvent("proceed_clicked")
        // The program type is always STAMP here. The settings screen's result comes back through
        // beBackWithData.
        navigateTo(LoyaltyProgramSettingsViewModel.EntryDataObject(cardType = LoyaltyCardProgramType.STAMP))
    }

    fun onHintClicked() {
        reportEvent("info_clicked")
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.loyalty_main_how_it_works),
                hint = getString(R.string.loyalty_main_how_it_works_description)
            )
        )
    }

    /**
     * Results from other screens and settings results that are not OK are ignored, and this screen
     * stays open.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is LoyaltyProgramSettingsViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                // The settings screen decides whether the program screen should show the enabled
                // confirmation.
                requestCurrentLoyaltyProgram(data.displayProgramEnabledConfirm)
            }
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    private fun requestCurrentLoyaltyProgram(showEnabledConfirmation: Boolean = false) {
        // On success the program screen opens first and this screen then finishes, so going back
        // from it skips activation. No failure handler is passed, so nothing here navigates or
        // finishes on an error.
        resolve(
            request = getRequestEndpoint(
                LoyaltyCardProgramsRequest::class.java
            ).getCurrent(businessId = getBusinessId()),
            onSuccess = { program ->
                navigateTo(
                    LoyaltyProgramViewModel.EntryDataObject(
                        currentProgram = program,
                        showEnabledConfirmation = showEnabledConfirmation
                    )
                )
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * The attribution arguments default to null so that ordinary click events can pass only the
     * action.
     */
    private fun reportEvent(
        eventAction: String,
        clickSource: String? = null,
        deeplinkTrafficData: DeeplinkTrafficData? = null,
        taskId: String? = null
    ) {
        analyticsResolver.reportLoyaltyProgramAction(
            eventAction = eventAction,
            screenName = "lp_activation",
            clickSource = clickSource,
            deeplinkTrafficData = deeplinkTrafficData,
            taskId = taskId
        )
    }

    class EntryDataObject(
        val clickSource: String? = null,
        val deeplinkTrafficData: DeeplinkTrafficData? = null,
        val taskId: String? = null
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.LOYALTY_PROGRAM_INITIAL)

    class ExitDataObject : BaseExitDataObject()
}
