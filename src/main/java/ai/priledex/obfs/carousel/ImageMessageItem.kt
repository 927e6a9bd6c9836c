package ai.priledex.obfs.carousel

import ai.priledex.obfs.chat.ActionButton

/**
 * A picture or video with action buttons.
 */
data class ImageMessageItem(
    override val id: String,
    override val messageId: String?,
    override val timestamp: Long,
    override val author: AuthorState,
    override val deliveryStatus: DeliveryStatus?,
    override val bubblePosition: GroupPosition,
    override val showDateTime: Boolean,
    val actionButtons: List<ActionButton>,
    val content: MediaContent,
    val position: AuthorPosition,
) : MessageItem()
