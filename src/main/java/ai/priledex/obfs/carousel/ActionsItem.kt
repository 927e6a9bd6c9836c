package ai.priledex.obfs.carousel

/**
 * A carousel of cards.
 */
data class ActionsItem(
    override val id: String,
    override val messageId: String?,
    override val timestamp: Long,
    override val author: AuthorState,
    override val deliveryStatus: DeliveryStatus?,
    override val bubblePosition: GroupPosition,
    override val showDateTime: Boolean,
    val elements: List<ChatItemCarouselTemplateElement>,
) : MessageItem()
