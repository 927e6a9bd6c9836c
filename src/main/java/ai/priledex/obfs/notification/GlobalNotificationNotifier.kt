package ai.priledex.obfs.notification

import ai.priledex.obfs.chat.GlobalNotification
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The notice the chat shows in its notification bar; null until the first one.
 */
internal class GlobalNotificationNotifier {
    val globalNotifications: MutableStateFlow<GlobalNotification?> = MutableStateFlow(null)
}
