/*
 * Queues a MessageReceivedEvent for one chat message, recording the message id, the session id and
 * whether the author is the app user or another user. The event goes through the processor's log
 * service cast to ChatEventLogClient.
 */
package ai.priledex.obfs.chat2

import ai.priledex.obfs.analytics.MessageReceivedEvent
import ai.priledex.obfs.chat.AppUserSender
import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.LoadedState
import ai.priledex.network.ChatEventLogClient
import ai.priledex.network.LogsRestService

internal class UserMessageSender(
    private val viewModel: ChatProcessorImpl,
    private val message: ChatMessage,
) {
    suspend fun send() {
        val sessionId = viewModel.getSessionId() ?: return
        val messageId = message.messageId
        // The author maps to "app_user" for AppUserSender and "other_user" for LoadedState; this
        // when has no else branch.
        val sender = when (message.author) {
            is AppUserSender -> "app_user"
            is LoadedState -> "other_user"
        }
        val analyticsEvent = MessageReceivedEvent(
            messageId,
            sessionId,
            sender,
        )
        val logsRestService: LogsRestService = viewModel.logsRestService
        val client = logsRestService as ChatEventLogClient
        client.enqueueEventLog(analyticsEvent)
    }
}
