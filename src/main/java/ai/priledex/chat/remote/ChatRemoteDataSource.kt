/*
 * Sends a chat text message over GraphQL and holds the collaborators that the other classes here
 * reach through their owner. The mutation runs on the client fetched from the authenticated holder
 * at call time. The message in the reply is then turned into a domain message by the mapper.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.SendTextMutation
import ai.priledex.network.ChatFileRequestFactory
import ai.priledex.network.LogsRestService
import ai.priledex.network2.AuthenticatedClientHolder
import ai.priledex.obfs.chat.TextMessage
import ai.priledex.obfs.dispatchers.CoroutineDispatchers
import ai.priledex.obfs.request.ApolloRequestFactory
import ai.priledex.obfs.mapper.MessageMapper

internal class ChatRemoteDataSource(
    val authenticatedApolloClientProvider: AuthenticatedClientHolder,
    val apolloRequestFactory: ApolloRequestFactory,
    val fileRestService: ChatFileRequestFactory,
    val apolloObjectsMapper: MessageMapper,
    val dispatchersProvider: CoroutineDispatchers,
    val logsRestService: LogsRestService
) {
    suspend fun sendMessage(
        conversationId: String,
        message: String,
        meUserId: String
    ): TextMessage {
        // The client is fetched from the holder on every send, not once at construction.
        return ApolloExecutor.executeMutation(
            authenticatedApolloClientProvider.getClient(),
            SendTextMutation(
                conversationId = conversationId,
                text = message
            )
        ).let {
            // The cast requires the mapper to return a TextMessage for a sent text; any other
            // result, including null, makes the cast throw.
            apolloObjectsMapper.toMessage(
                it.sendText.message,
                meUserId
            ) as TextMessage
        }
    }

}
