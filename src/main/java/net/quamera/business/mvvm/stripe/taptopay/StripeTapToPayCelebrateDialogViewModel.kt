/*
 * Backs the Tap to Pay celebration dialog. start runs first: it records a shown flag in the cache,
 * stores the promotion text as Compose state and reports a view event. The dialog then closes in
 * one of two ways, and each reports its own analytics action before finishing with an exit object.
 */
package net.quamera.business.mvvm.stripe.taptopay

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StripeTapToPayCelebrateDialogViewModel : BaseViewModel<StripeTapToPayCelebrateDialogViewModel.EntryDataObject>() {

    var promotionText by mutableStateOf("")

    override fun start(data: StripeTapToPayCelebrateDialogViewModel.EntryDataObject) {
        cacheResolver.setFlag("tap_to_pay_celebrate_dialog_shown", true)
        promotionText = data.promotionText
        reportTapToPayEvent("view_opened")
    }

    fun onGoToCheckoutClicked() {
        reportTapToPayEvent("proceed_clicked")
        // Only this path marks the result OK, while a back press finishes with an unmodified exit
        // object.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    override fun backPressed() {
        reportTapToPayEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    private fun reportTapToPayEvent(eventAction: String) {
        // Every event shares the ttp_activated_celebration tag, so only the action string tells
        // them apart.
        analyticsResolver.reportTapToPayAction(eventAction, "ttp_activated_celebration")
    }

    class EntryDataObject(
        val promotionText: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_TAP_TO_PAY_CELEBRATE_DIALOG)

    class ExitDataObject : BaseExitDataObject()
}
