/*
 * Sends a delivered mutation for one conversation, passing sinceTimestamp as the mutation's time,
 * and returns the executor's result without mapping it.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.DeliveredMutation

internal class FetchConversationMessages(
    private val service: ChatRemoteDataSource,
    private val conversationId: String,
    private val sinceTimestamp: Long,
) {
    suspend operator fun invoke() =
        ApolloExecutor.executeMutation(service.authenticatedApolloClientProvider.getClient(), 
            DeliveredMutation(
                time = sinceTimestamp,
                conversationId = conversationId,
            ),
        )
}
