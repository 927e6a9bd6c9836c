/*
 * ChatMessage subtype adding a caption and buttonId; draftId has no default, so callers must pass
 * it, even as null.
 */
package ai.priledex.obfs.chat

data class Button(
    override val messageId: String,
    override val draftId: String?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val caption: String,
    val buttonId: String
) : ChatMessage()
