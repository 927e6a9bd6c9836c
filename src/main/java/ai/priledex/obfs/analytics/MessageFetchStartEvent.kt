/*
 * Reports the start of a message fetch as "messages_fetch_start", with conversation and offset
 * attributes.
 */
package ai.priledex.obfs.analytics

data class MessageFetchStartEvent(val conversationId: String, val offset: Long) : Attributed(
    "messages_fetch_start",
    mapOf("conversationId" to conversationId, "offset" to offset),
) {
    override fun toString(): String = "MessageFetchStart(conversationId=$conversationId, offset=$offset)"
}
