package ai.priledex.obfs.chat

/**
 * One page of the history, oldest first; nextCursor is the offset of the next page, if any.
 */
data class MessagePage(
    val messages: List<ChatMessage>,
    val nextCursor: Long?,
)
