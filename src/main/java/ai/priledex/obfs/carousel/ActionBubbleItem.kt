package ai.priledex.obfs.carousel

import ai.priledex.obfs.chat.ActionButton

/**
 * A text with action buttons.
 */
data class ActionBubbleItem(
    override val id: String,
    override val messageId: String?,
    override val timestamp: Long,
    override val author: AuthorState,
    override val deliveryStatus: DeliveryStatus?,
    override val bubblePosition: GroupPosition,
    override val showDateTime: Boolean,
    val text: String,
    val actionButtons: List<ActionButton>,
) : MessageItem()
