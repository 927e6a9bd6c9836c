package ai.priledex.obfs.chat

/**
 * Video template: a video with action buttons.
 */
data class VideoMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val url: String,
    val buttons: List<ActionButton>,
) : ChatMessage()
