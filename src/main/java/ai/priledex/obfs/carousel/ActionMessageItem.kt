package ai.priledex.obfs.carousel

/**
 * The caption of a button the app user tapped.
 */
data class ActionMessageItem(
    override val id: String,
    override val messageId: String?,
    override val timestamp: Long,
    override val author: AuthorState,
    override val deliveryStatus: DeliveryStatus?,
    override val bubblePosition: GroupPosition,
    override val showDateTime: Boolean,
    val text: String,
    val actionId: String,
) : MessageItem()
