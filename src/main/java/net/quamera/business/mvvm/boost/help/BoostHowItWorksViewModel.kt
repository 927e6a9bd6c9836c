/*
 * Backs a static boost help screen: start does no work, and a back press finishes the screen with
 * an empty ExitDataObject.
 */
package net.quamera.business.mvvm.boost.help

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BoostHowItWorksViewModel : BaseViewModel<BoostHowItWorksViewModel.EntryDataObject>() {

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Nothing is fetched or posted when this screen starts.
     */
    override fun start(data: EntryDataObject) {
    }

    class EntryDataObject : BaseEntryDataObject(ActivityStartParams.BOOST_HOW_IT_WORKS)

    class ExitDataObject : BaseExitDataObject()
}
