package ai.priledex.obfs.chat

/**
 * URL button template: a text with one button that opens a link.
 */
data class LocationMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
    val urlAction: UrlAction,
) : ChatMessage()
