/*
 * Drives a reminder dialog about moving a subscription online, logging each user action as an
 * analytics event under one fixed screen name. Both back press and the go-online action end by
 * finishing with an empty exit object.
 */
package net.quamera.business.mvvm.subscription

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

/**
 * This view model is responsible for displaying dialog with information and actions for user about subscription migration.
 */
class SubscriptionOfflineMigrationReminderDialogViewModel:
    BaseViewModel<SubscriptionOfflineMigrationReminderDialogViewModel.EntryDataObject>() {

    override fun backPressed() {
        reportEvent("cancel_clicked")

        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
    }

    fun onGoOnlineClicked() {
        reportEvent("proceed_clicked")

        navigateTo(SubscriptionViewModel.EntryDataObject(
            forwardTo = SubscriptionViewModel.BillingForwardTo.NEW_SUBSCRIPTION
        ))

        // Reuses the back path to close the dialog, so a go-online tap logs proceed_clicked and
        // then cancel_clicked.
        backPressed()
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportSubscriptionOnlineAction(eventAction, "subscription_offline_migration_reminder")
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SUBSCRIPTION_OFFLINE_MIGRATION_REMINDER_DIALOG)
    class ExitDataObject : BaseExitDataObject()
}
