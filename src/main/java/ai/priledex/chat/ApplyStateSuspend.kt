package ai.priledex.chat

import ai.priledex.obfs.fragment.launchInViewModel
import ai.priledex.obfs.chat.GlobalNotification
import ai.priledex.chat.render.NotificationTypeA
import ai.priledex.chat.render.NotificationTypeB
import ai.priledex.chat.render.NotificationTypeC
import ai.priledex.chat.render.NotificationTypeD
import ai.priledex.chat.render.NotificationTypeDefault
import ai.priledex.chat.render.NotificationTypeE
import ai.priledex.chat.render.NotificationTypeF
import ai.priledex.chat.render.NotificationInfo
import ai.priledex.chat.render.NotificationLevel

internal class ApplyStateSuspend(private val viewModel: ChatViewModel) : suspend (GlobalNotification) -> Unit {
    override suspend fun invoke(notification: GlobalNotification) {
        // Maps by ordinal, so reordering GlobalNotification constants silently changes which
        // banner shows.
        val info: NotificationInfo = when (notification.ordinal) {
            0 -> NotificationTypeDefault
            1 -> NotificationTypeA
            2 -> NotificationTypeB
            3 -> NotificationTypeC
            4 -> NotificationTypeD
            5 -> NotificationTypeE
            6 -> NotificationTypeF
            else -> throw NoWhenBranchMatchedException()
        }
        // Cancel any pending hide first, or an earlier timer could hide this newer banner.
        viewModel.activeJob?.cancel()
        viewModel.connectionStatusState.value = Visible(info)
        // Successful states are hidden again after a short delay
        if (info.level == NotificationLevel.INFO) {
            // Only success banners get a hide job; others stay until replaced or hidden elsewhere.
            viewModel.activeJob = viewModel.launchInViewModel(action = HideStatusAfterDelay(viewModel))
        }
    }
}
