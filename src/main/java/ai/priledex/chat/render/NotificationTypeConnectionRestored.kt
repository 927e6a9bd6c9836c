package ai.priledex.chat.render

import ai.priledex.R

/**
 * The connection to the chat is back.
 */
object NotificationTypeConnectionRestored : NotificationInfo(NotificationLevel.INFO, R.drawable.priledex_icon_notification_bar_connection_restored)
