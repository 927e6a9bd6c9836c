package ai.priledex.obfs.carousel

/**
 * The consultant is typing.
 */
data class TypingOnItem(
    override val id: String,
    override val messageId: String?,
    override val timestamp: Long,
    override val author: AuthorState,
    override val deliveryStatus: DeliveryStatus?,
    override val bubblePosition: GroupPosition,
    override val showDateTime: Boolean,
) : MessageItem()
