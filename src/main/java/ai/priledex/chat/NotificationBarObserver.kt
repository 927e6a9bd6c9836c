/*
 * Drives the notification bar from notification state. NoNotification hides the bar, Visible shows
 * its notification, and any other state leaves the bar unchanged.
 */
package ai.priledex.chat

import ai.priledex.obfs.widget.setVisible

internal class NotificationBarObserver(
    private val fragment: ChatFragment,
) : Function1<NotificationState, Unit> {

    override fun invoke(event: NotificationState) {
        when (event) {
            NoNotification -> fragment.binding.notificationBar.setVisible(false)
            is Visible -> fragment.binding.notificationBar.showNotification(event.notification)
            else -> {}
        }
    }
}
