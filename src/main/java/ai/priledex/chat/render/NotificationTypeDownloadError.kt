package ai.priledex.chat.render

import ai.priledex.R

/**
 * A file could not be downloaded.
 */
object NotificationTypeDownloadError : NotificationInfo(NotificationLevel.WARNING, R.drawable.priledex_icon_notification_bar_error)
