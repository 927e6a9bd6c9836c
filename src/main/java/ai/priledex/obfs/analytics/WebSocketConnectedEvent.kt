/*
 * Reports a websocket connection for a conversation as "websocket_connected" with one attribute.
 */
package ai.priledex.obfs.analytics

data class WebSocketConnectedEvent(val conversationId: String) : Attributed(
    "websocket_connected",
    mapOf("conversationId" to conversationId),
) {
    override fun toString(): String = "WebSocketConnected(conversationId=$conversationId)"
}
