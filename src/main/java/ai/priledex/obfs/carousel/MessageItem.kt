/*
 * The fields every message row shares; each concrete message item overrides all of them in its
 * constructor.
 */
package ai.priledex.obfs.carousel

/**
 * A message row.
 */
sealed class MessageItem : ChatListItem() {
    abstract val messageId: String?
    abstract val timestamp: Long
    abstract val author: AuthorState
    abstract val deliveryStatus: DeliveryStatus?
    abstract val bubblePosition: GroupPosition
    abstract val showDateTime: Boolean
}
