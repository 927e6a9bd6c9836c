/*
 * Backs the payout verification-completion screen. It holds no state of its own, and going back
 * closes the screen with an empty exit object.
 */
package net.quamera.business.mvvm.stafferpayouts

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StafferPayoutsCompleteVerificationViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<StafferPayoutsCompleteVerificationViewModel.EntryDataObject>(
    resolvers
) {

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Carries no fields. Its only role is to pick this screen through its start parameters.
     */
    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.STAFFER_PAYOUTS_COMPLETE_VERIFICATION
    )

    class ExitDataObject : BaseExitDataObject()
}
