package ai.priledex.obfs.chat

/**
 * Persistent buttons template: a text with action buttons.
 */
data class ContactMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
    val buttons: List<ActionButton>,
) : ChatMessage()
