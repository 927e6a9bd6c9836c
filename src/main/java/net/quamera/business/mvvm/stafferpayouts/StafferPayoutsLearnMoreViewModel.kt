/*
 * Backs the payout learn-more screen, which the introduction screen opens. It holds no state, and
 * going back closes it with an empty exit object.
 */
package net.quamera.business.mvvm.stafferpayouts

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StafferPayoutsLearnMoreViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<StafferPayoutsLearnMoreViewModel.EntryDataObject>(
    resolvers
) {

    /**
     * No result-OK mark is applied here, so the caller gets a plain exit object.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.STAFFER_PAYOUTS_LEARN_MORE
    )

    class ExitDataObject : BaseExitDataObject()
}
