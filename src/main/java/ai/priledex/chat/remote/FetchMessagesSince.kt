/*
 * Sends the read mutation for one conversation, passing messageId as the mutation's time value,
 * and returns the executor's result without mapping it.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.ReadMutation

internal class FetchMessagesSince(
    private val service: ChatRemoteDataSource,
    private val conversationId: String,
    private val messageId: Long,
) {
    suspend operator fun invoke() =
        ApolloExecutor.executeMutation(service.authenticatedApolloClientProvider.getClient(), 
            ReadMutation(
                time = messageId,
                conversationId = conversationId,
            ),
        )
}
