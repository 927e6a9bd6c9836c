/*
 * Informational screen for using the reader, with nothing to set up in start. OK and back both
 * finish with the same plain, non-OK ExitDataObject, so the caller cannot tell them apart.
 */
package net.quamera.business.mvvm.stripe.bcr

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StripeUseReaderViewModel : BaseViewModel<StripeUseReaderViewModel.EntryDataObject>() {
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_USE_READER)
    class ExitDataObject : BaseExitDataObject()

    override fun start(data: EntryDataObject) {
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onOkClicked() {
        finishWithResult(ExitDataObject())
    }
}
