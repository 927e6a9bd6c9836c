/*
 * Shows a pending-suspension notice that needs no setup. Back and the got-it button both close
 * with an empty result. The support button opens support and leaves the screen open.
 */
package net.quamera.business.mvvm.boost

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BoostSuspendPendingViewModel : BaseViewModel<BoostSuspendPendingViewModel.EntryDataObject>() {

    override fun start(data: EntryDataObject) {
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun gotItClicked() {
        finishWithResult(ExitDataObject())
    }

    fun customerSupportButtonClicked() {
        utilsResolver.openSupport()
    }

    class ExitDataObject : BaseExitDataObject()
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOST_SUSPEND_PENDING)

}
