/*
 * Returns the notifier's global notification state flow as it is. Its values are nullable, while
 * ApplyStateSuspend accepts only non-null notifications.
 */
package ai.priledex.chat

import ai.priledex.obfs.chat.GlobalNotification
import kotlinx.coroutines.flow.StateFlow

internal class InnerStateLambda(private val viewModel: ChatViewModel) : () -> StateFlow<GlobalNotification?> {
    override fun invoke(): StateFlow<GlobalNotification?> {
        return viewModel.globalNotificationNotifier.globalNotifications
    }
}
