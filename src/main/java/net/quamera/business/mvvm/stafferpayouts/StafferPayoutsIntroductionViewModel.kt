/*
 * Backs the payout introduction screen, which acts as a branch point. One action opens the
 * learn-more screen and another opens the verification-completion screen. Going back closes this
 * screen with an empty result.
 */
package net.quamera.business.mvvm.stafferpayouts

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StafferPayoutsIntroductionViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<StafferPayoutsIntroductionViewModel.EntryDataObject>(
    resolvers
) {

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Opens the learn-more screen with a fresh entry object, so nothing from this screen is passed
     * along.
     */
    fun onLearnMoreClicked() {
        navigateTo(StafferPayoutsLearnMoreViewModel.EntryDataObject())
    }

    /**
     * Setup continues on the verification-completion screen, which is also started with an empty
     * entry object.
     */
    fun onStartSetupClicked() {
        navigateTo(StafferPayoutsCompleteVerificationViewModel.EntryDataObject())
    }


    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.STAFFER_PAYOUTS_INTRODUCTION
    )

    class ExitDataObject : BaseExitDataObject()
}
