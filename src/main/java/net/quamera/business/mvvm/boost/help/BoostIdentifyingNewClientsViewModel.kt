/*
 * Backs a boost help screen whose only action is a read-more button; start does nothing, and a
 * back press finishes the screen with an empty ExitDataObject.
 */
package net.quamera.business.mvvm.boost.help

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BoostIdentifyingNewClientsViewModel : BaseViewModel<BoostIdentifyingNewClientsViewModel.EntryDataObject>() {

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Read more opens the prevent-charges help screen rather than downloading anything here.
     */
    fun onReadMoreClicked() {
        navigateTo(BoostPreventChargesViewModel.EntryDataObject())
    }

    override fun start(data: EntryDataObject) {
    }

    class EntryDataObject : BaseEntryDataObject(ActivityStartParams.BOOST_IDENTIFYING_NEW_CLIENTS)

    class ExitDataObject : BaseExitDataObject()
}
