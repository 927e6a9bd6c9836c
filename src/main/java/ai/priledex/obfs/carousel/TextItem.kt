package ai.priledex.obfs.carousel

/**
 * An announcement.
 */
data class TextItem(
    override val id: String,
    override val messageId: String?,
    override val timestamp: Long,
    override val author: AuthorState,
    override val deliveryStatus: DeliveryStatus?,
    override val bubblePosition: GroupPosition,
    override val showDateTime: Boolean,
    val text: String,
) : MessageItem()
