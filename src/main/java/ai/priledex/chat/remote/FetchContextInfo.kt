/*
 * Runs the context mutation for one conversation and context id through the authenticated Apollo
 * client, returning the executor's result without mapping it.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.ContextMutation

internal class FetchContextInfo(
    private val service: ChatRemoteDataSource,
    private val conversationId: String,
    private val contextId: String,
) {
    suspend operator fun invoke() =
        ApolloExecutor.executeMutation(service.authenticatedApolloClientProvider.getClient(), 
            ContextMutation(
                conversationId = conversationId,
                contextId = contextId,
            ),
        )
}
