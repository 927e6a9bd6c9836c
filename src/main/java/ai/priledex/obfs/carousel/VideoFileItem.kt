package ai.priledex.obfs.carousel

/**
 * A video file; videoUrl is set once it is uploaded.
 */
data class VideoFileItem(
    override val id: String,
    override val messageId: String?,
    override val timestamp: Long,
    override val author: AuthorState,
    override val deliveryStatus: DeliveryStatus?,
    override val bubblePosition: GroupPosition,
    override val showDateTime: Boolean,
    val fileName: String?,
    val videoUrl: String?,
) : MessageItem()
