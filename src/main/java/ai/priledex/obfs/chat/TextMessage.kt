/*
 * A plain text chat message; unlike the template messages, draftId has no default and must always
 * be passed.
 */
package ai.priledex.obfs.chat

data class TextMessage(
    override val messageId: String,
    override val draftId: String?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
) : ChatMessage()
