/*
 * Notification state holding the notification info that is being shown.
 */
package ai.priledex.chat

import ai.priledex.chat.render.NotificationInfo

internal data class Visible(val notification: NotificationInfo) : NotificationState()
