/*
 * Backs the restricted-access payments screen. Back and contact-support both close the screen with
 * an empty exit result. Contact-support also opens support.
 */
package net.quamera.business.mvvm.payments

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PaymentsRestrictedAccessViewModel :
    BaseViewModel<PaymentsRestrictedAccessViewModel.EntryDataObject>() {

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onContactSupportClicked() {
        finishWithResult(ExitDataObject())
        // Runs after finishWithResult, so support opens only once the result has been set.
        utilsResolver.openSupport()
    }

    /**
     * The entry carries no data; only its start parameter identifies the screen.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS_RESTRICTED_ACCESS)

    class ExitDataObject : BaseExitDataObject()
}
