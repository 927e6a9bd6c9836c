package ai.priledex.obfs.carousel

/**
 * A text with quick reply buttons; the buttons show only under the last consultant message.
 */
data class ChatItem(
    override val id: String,
    override val messageId: String?,
    override val timestamp: Long,
    override val author: AuthorState,
    override val deliveryStatus: DeliveryStatus?,
    override val bubblePosition: GroupPosition,
    override val showDateTime: Boolean,
    val text: String,
    val quickButtons: List<PollAnswerItem>,
    val quickButtonsVisible: Boolean,
) : MessageItem()
