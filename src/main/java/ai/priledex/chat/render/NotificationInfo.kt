package ai.priledex.chat.render

/**
 * A notice of the notification bar: its colours and icon.
 */
sealed class NotificationInfo(
    val level: NotificationLevel,
    val iconResource: Int,
)
