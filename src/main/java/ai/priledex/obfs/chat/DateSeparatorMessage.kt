package ai.priledex.obfs.chat

/**
 * The consultant is typing. It is kept as the last entry of the list while it lasts.
 */
data class DateSeparatorMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean = false,
) : ChatMessage()
