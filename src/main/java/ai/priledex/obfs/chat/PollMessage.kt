package ai.priledex.obfs.chat

/**
 * Image template: an image with action buttons.
 */
data class PollMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val url: String,
    val dimensions: FileDimensions?,
    val buttons: List<ActionButton>,
) : ChatMessage()
