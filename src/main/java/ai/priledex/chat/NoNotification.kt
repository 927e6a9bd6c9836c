/*
 * The NotificationState in which the notification bar shows no notice.
 */
package ai.priledex.chat

internal object NoNotification : NotificationState()
