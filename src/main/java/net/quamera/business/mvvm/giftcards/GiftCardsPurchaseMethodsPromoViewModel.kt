/*
 * Drives a promo screen for gift card purchase methods and reports each user action to analytics
 * under one screen name before acting on it. Activating finishes with an OK result, while back and
 * "not now" both report a cancel and finish with a plain exit object.
 */
package net.quamera.business.mvvm.giftcards

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class GiftCardsPurchaseMethodsPromoViewModel : BaseViewModel<GiftCardsPurchaseMethodsPromoViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GIFT_CARDS_PURCHASE_METHODS_PROMO)

    class ExitDataObject : BaseExitDataObject()



    override fun backPressed() {
        /**
         * "Not now" reuses this path, so both ways of leaving report the same cancel action.
         */
        reportEvent(eventAction = "cancel_clicked")
        finishWithResult(exitDataObject = ExitDataObject())
    }


    // Initial start of the View Model
    override fun start(data: EntryDataObject) {
        reportEvent(eventAction = "view_opened")
    }

    fun onActivateClicked() {
        reportEvent(eventAction = "proceed_clicked")
        // Only this path sets the OK result, so the caller can tell activation apart from
        // dismissal.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    fun onNotNowClicked() {
        backPressed()
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportGiftCardAction(
            eventAction = eventAction,
            screenName = "gc_activate"
        )
    }

}
