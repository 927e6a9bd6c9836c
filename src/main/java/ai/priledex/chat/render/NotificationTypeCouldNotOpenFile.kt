package ai.priledex.chat.render

import ai.priledex.R

/**
 * A file could not be opened.
 */
object NotificationTypeCouldNotOpenFile : NotificationInfo(NotificationLevel.WARNING, R.drawable.priledex_icon_notification_bar_error)
