/*
 * Shows a marketing screen for the payment feature and logs its view, back and learn-more actions.
 * Learn more opens the enable screen, passing entrancePath on, then finishes with an unmarked
 * result. Back finishes the same way without navigating.
 */
package net.quamera.business.mvvm.booksypay

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class QuameraPayMarketingViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<QuameraPayMarketingViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject(
        val entrancePath: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.MARKETING_QUAMERA_PAY)

    class ExitDataObject : BaseExitDataObject()

    init {
        reportEvent("view_opened")
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onLearnMoreClicked() {
        reportEvent("proceed_clicked")
        // Here navigation comes before finishing, the reverse of the order in the enable screens'
        // handlers. Both paths return an exit object without the OK flag.
        navigateTo(EnableQuameraPayViewModel.EntryDataObject(data.entrancePath))
        finishWithResult(ExitDataObject())
    }

    private fun reportEvent(
        eventAction: String,
    ) {
        // Every event shares the "quamera_pay_learn_more" label; only the action differs.
        analyticsResolver.reportBusinessPaymentAction(eventAction, "quamera_pay_learn_more")
    }
}
