package ai.priledex.chat.render

import ai.priledex.R

/**
 * An unexpected error.
 */
object NotificationTypeDefault : NotificationInfo(NotificationLevel.WARNING, R.drawable.priledex_icon_notification_bar_error)
