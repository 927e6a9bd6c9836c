package ai.priledex.obfs.chat

/**
 * One entry of the conversation. messageId is the server id (or the local id of a draft), draftId
 * is the local id a message was sent under, and showDetails tells whether its details are shown.
 */
sealed class ChatMessage {
    abstract val messageId: String
    abstract val draftId: String?
    abstract val author: Author
    abstract val timestampMillis: Long
    abstract val messageStatus: MessageStatus
    abstract val showDetails: Boolean
}
