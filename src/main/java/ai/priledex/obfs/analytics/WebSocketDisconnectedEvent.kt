/*
 * Reports a websocket disconnect as "websocket_disconnected"; a null reason is still stored under
 * "reason".
 */
package ai.priledex.obfs.analytics

data class WebSocketDisconnectedEvent(
    val conversationId: String,
    val reason: String?,
) : Attributed(
    "websocket_disconnected",
    mapOf("conversationId" to conversationId, "reason" to reason),
) {
    override fun toString(): String = "WebSocketDisconnected(conversationId=$conversationId, reason=$reason)"
}
