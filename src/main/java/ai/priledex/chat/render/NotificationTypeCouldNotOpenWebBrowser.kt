package ai.priledex.chat.render

import ai.priledex.R

/**
 * The web browser could not be opened.
 */
object NotificationTypeCouldNotOpenWebBrowser : NotificationInfo(NotificationLevel.WARNING, R.drawable.priledex_icon_notification_bar_error)
