/*
 * Queues a WebSocketConnectedEvent holding only the session id, through the processor's log
 * service cast to ChatEventLogClient.
 */
package ai.priledex.obfs.chat2

import ai.priledex.obfs.analytics.WebSocketConnectedEvent
import ai.priledex.network.ChatEventLogClient
import ai.priledex.network.LogsRestService

internal class ConnectionIdSender(private val viewModel: ChatProcessorImpl) {
    suspend fun send() {
        // Returns early and queues nothing when there is no session id.
        val sessionId = viewModel.getSessionId() ?: return
        val analyticsEvent = WebSocketConnectedEvent(
            sessionId,
        )
        val logsRestService: LogsRestService = viewModel.logsRestService
        val client = logsRestService as ChatEventLogClient
        client.enqueueEventLog(analyticsEvent)
    }
}
