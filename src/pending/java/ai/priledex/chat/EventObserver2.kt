package ai.priledex.chat

import ai.priledex.obfs.widget.setVisible

private class EventObserver2(
    private val fragment: ChatFragment,
) : Function1<ViewEvent, Unit> {

    /**
     * NoNotification hides the notification view, a visible action shows its notification, and
     * other events are ignored.
     */
    override fun invoke(event: ViewEvent) {
        when (event) {
            NoNotification -> fragment.binding.notificationView.setVisible(false)
            is VisibleNotificationAction -> fragment.binding.notificationView.show(event.notification)
            else -> {}
        }
    }
}
