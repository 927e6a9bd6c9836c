/*
 * Queues a WebSocketDisconnectedEvent for one chat, taking the session id and log service from the
 * given ChatProcessorImpl.
 */
package ai.priledex.obfs.chat2

import ai.priledex.obfs.analytics.WebSocketDisconnectedEvent
import ai.priledex.network.ChatEventLogClient
import ai.priledex.network.LogsRestService

internal class ChatEventSender(
    private val viewModel: ChatProcessorImpl,
    private val chatId: String,
) {
    suspend fun send() {
        // Without a session id, nothing is queued.
        val sessionId = viewModel.getSessionId() ?: return
        val analyticsEvent = WebSocketDisconnectedEvent(
            sessionId,
            chatId,
        )
        val logsRestService: LogsRestService = viewModel.logsRestService
        // The cast throws ClassCastException when the service is not a ChatEventLogClient.
        val client = logsRestService as ChatEventLogClient
        client.enqueueEventLog(analyticsEvent)
    }
}
