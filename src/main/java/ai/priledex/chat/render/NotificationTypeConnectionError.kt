package ai.priledex.chat.render

import ai.priledex.R

/**
 * The connection to the chat is lost.
 */
object NotificationTypeConnectionError : NotificationInfo(NotificationLevel.WARNING, R.drawable.priledex_icon_notification_bar_connection_error)
