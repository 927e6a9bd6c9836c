/*
 * Reports a finished message fetch as "messages_fetch_complete", with four attributes passed to
 * Attributed.
 */
package ai.priledex.obfs.analytics

data class MessageFetchCompleteEvent(
    val conversationId: String,
    val messageCount: Int,
    val success: Boolean,
    val error: String?,
) : Attributed(
    "messages_fetch_complete",
    mapOf(
        "conversationId" to conversationId,
        "messageCount" to messageCount,
        "success" to success,
        "error" to error,
    ),
) {
    /**
     * Replaces the generated data-class toString with a label that differs from the event name.
     */
    override fun toString(): String =
        "MessageFetchComplete(conversationId=$conversationId, messageCount=$messageCount, success=$success, error=$error)"
}
