/*
 * A suspending function object that runs a message-preview mutation for one conversation and text
 * on the owner's authenticated client.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.UpdateMessagePreviewMutation
import kotlinx.coroutines.CoroutineScope

internal class SendTextMessageLambda(
    private val owner: ChatRemoteDataSource,
    private val conversationId: String,
    private val text: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The client is fetched when the function runs, and the executor's result is returned
        // untyped as Any?.
        return ApolloExecutor.executeMutation(
            owner.authenticatedApolloClientProvider.getClient(),
            UpdateMessagePreviewMutation(
                conversationId,
                text
            )
        )
    }
}
