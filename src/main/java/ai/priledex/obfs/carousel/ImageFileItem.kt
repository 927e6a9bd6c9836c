package ai.priledex.obfs.carousel

import ai.priledex.obfs.chat.ContentUri

/**
 * A picture file; contentUri is set while it is only on the device, imageUrl once uploaded.
 */
data class ImageFileItem(
    override val id: String,
    override val messageId: String?,
    override val timestamp: Long,
    override val author: AuthorState,
    override val deliveryStatus: DeliveryStatus?,
    override val bubblePosition: GroupPosition,
    override val showDateTime: Boolean,
    val fileName: String?,
    val contentUri: ContentUri?,
    val imageUrl: String?,
    val aspectRatio: AuthorPosition,
) : MessageItem()
