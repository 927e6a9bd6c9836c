/*
 * Offline-migration dialog model that reports an analytics event for opening, cancelling and
 * proceeding, all under one screen name. It sends the proceed action to the go-online subscription
 * flow.
 */
package net.quamera.business.mvvm.subscription

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class SubscriptionOfflineMigrationDialogViewModel :
    BaseViewModel<SubscriptionOfflineMigrationDialogViewModel.EntryDataObject>() {

    override fun backPressed() {
        reportEvent(eventAction = "cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent(eventAction = "view_opened")
    }

    fun onGoOnlineClicked() {
        reportEvent(eventAction = "proceed_clicked")
        navigateTo(
            SubscriptionViewModel.EntryDataObject(
                forwardTo = SubscriptionViewModel.BillingForwardTo.GO_ONLINE
            )
        )
        // Closing via backPressed also reports cancel_clicked, so a proceed tap logs both
        // proceed_clicked and cancel_clicked.
        backPressed()
    }

    /**
     * Every event shares the fixed screen name; only the action string differs.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportSubscriptionOnlineAction(
            eventAction = eventAction,
            screenName = "subscription_offline_migration",
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SUBSCRIPTION_OFFLINE_MIGRATION_DIALOG)
    class ExitDataObject : BaseExitDataObject()
}
