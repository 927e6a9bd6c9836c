/*
 * Backs a hint screen that can only be closed: a back press finishes with a plain exit result,
 * while the get-started action finishes with the result marked ok.
 */
package net.quamera.business.mvvm.ecommerce

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class EcommerceHintViewModel : BaseViewModel<EcommerceHintViewModel.EntryDataObject>() {

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Nothing in the entry data is used here, so starting needs no setup.
     */
    override fun start(data: EntryDataObject) {
    }

    fun onGetStartedClicked() {
        finishWithResult(ExitDataObject().applyResultOk())
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ECOMMERCE_HINT)
    class ExitDataObject : BaseExitDataObject()
}
