package ai.priledex.obfs.chat

/**
 * Quick buttons template: a text with reply buttons under it.
 */
data class AttachmentGroupMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
    val attachments: List<Attachment>,
) : ChatMessage()
