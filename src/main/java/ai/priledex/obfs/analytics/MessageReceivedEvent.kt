/*
 * Reports a received message as "message_received" with three string attributes.
 */
package ai.priledex.obfs.analytics

data class MessageReceivedEvent(
    val messageId: String,
    val conversationId: String,
    val senderType: String,
) : Attributed(
    "message_received",
    mapOf(
        "conversationId" to conversationId,
        "messageId" to messageId,
        "senderType" to senderType,
    ),
) {
    override fun toString(): String =
        "MessageReceived(messageId=$messageId, conversationId=$conversationId, senderType=$senderType)"
}
