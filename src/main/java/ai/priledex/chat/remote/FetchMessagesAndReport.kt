/*
 * Loads a page of messages through a messages query and brackets the request with analytics
 * events. A start event is queued first. On success the completion event carries the message count
 * and true. On any Exception it carries zero, false and the exception text, and the exception is
 * then rethrown so callers still see the failure.
 */
package ai.priledex.chat.remote

import ai.priledex.obfs.analytics.MessageFetchCompleteEvent
import ai.priledex.obfs.analytics.MessageFetchStartEvent
import ai.priledex.obfs.chat.MessagePage
import ai.priledex.network.ChatEventLogClient
import ai.priledex.chat.api.MessagesQuery

/**
 * Use case that fetches messages over the API and logs the result.
 */
internal class FetchMessagesAndReport(
    private val service: ChatRemoteDataSource,
    private val conversationId: String,
    private val sinceTimestamp: Long,
    private val userId: String,
) {
    suspend operator fun invoke(): MessagePage {
        // This cast throws if logsRestService is not a ChatEventLogClient, and then no event is
        // queued at all.
        val logsClient = (service.logsRestService as ChatEventLogClient)
        logsClient.enqueueEventLog(MessageFetchStartEvent(conversationId, sinceTimestamp))

        return try {
            val result = MessagesQuery(
                offset = sinceTimestamp,
                conversationId = conversationId,
            ).let { query ->
                ApolloExecutor.executeQuery(service.authenticatedApolloClientProvider.getClient(), query).let {
                    service.apolloObjectsMapper.toMessages(it, userId)
                }
            }
            logsClient.enqueueEventLog(MessageFetchCompleteEvent(conversationId, result.messages.size, true, null))
            result
        } catch (e: Exception) {
            logsClient.enqueueEventLog(MessageFetchCompleteEvent(conversationId, 0, false, e.toString()))
            throw e
        }
    }
}
