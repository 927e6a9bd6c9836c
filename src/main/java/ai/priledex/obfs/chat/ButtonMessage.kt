package ai.priledex.obfs.chat

/**
 * Carousel template: cards side by side.
 */
data class ButtonMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val items: List<CarouselItem>,
    val position: CarouselPosition,
) : ChatMessage()
