package ai.priledex.obfs.chat

/**
 * Whether more history is loading, and the messages of the conversation, oldest first.
 */
data class MessagesState(
    val typing: Boolean,
    val messages: List<ChatMessage>,
)
