package ai.priledex.chat

/**
 * What the notification bar shows: a notice, or nothing.
 */
internal sealed class NotificationState
