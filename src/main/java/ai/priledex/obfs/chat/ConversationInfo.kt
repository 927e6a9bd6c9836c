package ai.priledex.obfs.chat

/**
 * The signed-in conversation: its id, the user id and the access token.
 */
data class ConversationInfo(
    val conversationId: String,
    val userId: String,
    val accessToken: String,
)
