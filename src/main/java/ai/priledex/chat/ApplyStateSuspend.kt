/*
 * Shows each incoming global notification as the chat's connection status by mapping it to display
 * info and setting the view model's status state. Informational notifications also get a delayed
 * hide job, stored in activeJob so that the next notification can cancel it.
 */
package ai.priledex.chat

import ai.priledex.obfs.fragment.launchInViewModel
import ai.priledex.obfs.chat.GlobalNotification
import ai.priledex.chat.render.NotificationTypeConnectionRestored
import ai.priledex.chat.render.NotificationTypeCouldNotOpenFile
import ai.priledex.chat.render.NotificationTypeConnectionError
import ai.priledex.chat.render.NotificationTypeHistoryDownloadError
import ai.priledex.chat.render.NotificationTypeDefault
import ai.priledex.chat.render.NotificationTypeDownloadError
import ai.priledex.chat.render.NotificationTypeCouldNotOpenWebBrowser
import ai.priledex.chat.render.NotificationInfo
import ai.priledex.chat.render.NotificationLevel

internal class ApplyStateSuspend(private val viewModel: ChatViewModel) : suspend (GlobalNotification) -> Unit {
    override suspend fun invoke(notification: GlobalNotification) {
        // The mapping goes by enum ordinal, so reordering the notification constants changes what
        // is shown; for example, ordinal 3 selects NotificationTypeConnectionError.
        val info: NotificationInfo = when (notification.ordinal) {
            0 -> NotificationTypeDefault
            1 -> NotificationTypeConnectionRestored
            2 -> NotificationTypeCouldNotOpenFile
            3 -> NotificationTypeConnectionError
            4 -> NotificationTypeHistoryDownloadError
            5 -> NotificationTypeDownloadError
            6 -> NotificationTypeCouldNotOpenWebBrowser
            else -> throw NoWhenBranchMatchedException()
        }
        // Cancelling the earlier hide job first stops a delay started for an older notification
        // from clearing this newer one.
        viewModel.activeJob?.cancel()
        viewModel.connectionStatusState.value = Visible(info)
        // Successful states are hidden again after a short delay
        if (info.level == NotificationLevel.INFO) {
            // The job is kept in activeJob so that the next notification or a user dismissal can
            // cancel it before it fires.
            viewModel.activeJob = viewModel.launchInViewModel(action = HideStatusAfterDelay(viewModel))
        }
    }
}
