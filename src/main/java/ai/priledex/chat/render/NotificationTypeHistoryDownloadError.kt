package ai.priledex.chat.render

import ai.priledex.R

/**
 * The conversation history could not be loaded.
 */
object NotificationTypeHistoryDownloadError : NotificationInfo(NotificationLevel.WARNING, R.drawable.priledex_icon_notification_bar_error)
