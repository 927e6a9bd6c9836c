package ai.priledex.obfs.chat

/**
 * Call button template: a text with one button that calls a number.
 */
data class AudioMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
    val callAction: CallAction,
) : ChatMessage()
