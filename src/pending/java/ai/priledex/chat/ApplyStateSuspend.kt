package ai.priledex.chat

import ai.priledex.obfs.fragment.launchInViewModel
import ai.priledex.obfs.chat.GlobalNotification
import ai.priledex.obfs.notification.ConnectedNotification
import ai.priledex.obfs.notification.ConnectingNotification
import ai.priledex.obfs.notification.DisconnectedNotification
import ai.priledex.obfs.notification.ErrorNotification
import ai.priledex.chat.render.NotificationInfo
import ai.priledex.chat.render.NotificationLevel
import ai.priledex.obfs.notification.OfflineNotification
import ai.priledex.obfs.notification.RateLimitNotification
import ai.priledex.obfs.notification.RetryingNotification

internal class ApplyStateSuspend(private val viewModel: ChatViewModel) : suspend (GlobalNotification) -> Unit {
    override suspend fun invoke(p0: GlobalNotification) {
        // Maps by ordinal, so reordering GlobalNotification constants silently changes which
        // banner shows.
        val info: NotificationInfo = when (p0.ordinal) {
            0 -> ErrorNotification
            1 -> ConnectedNotification
            2 -> ConnectingNotification
            3 -> DisconnectedNotification
            4 -> RetryingNotification
            5 -> RateLimitNotification
            6 -> OfflineNotification
            else -> throw NoWhenBranchMatchedException()
        }
        // Cancel any pending hide first, or an earlier timer could hide this newer banner.
        viewModel.activeJob?.cancel()
        viewModel.connectionStatusState.value = StatusBannerShown(info)
        // Successful states are hidden again after a short delay
        if (info.level == NotificationLevel.SUCCESS) {
            // Only success banners get a hide job; others stay until replaced or hidden elsewhere.
            viewModel.activeJob = launchInViewModel(viewModel, null, HideStatusAfterDelay(viewModel))
        }
    }
}
