/*
 * A suspending function object that runs one of two conversation mutations, chosen by the flag, on
 * the owner's authenticated client and discards the result.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.ActiveMutation
import ai.priledex.chat.api.InactiveMutation
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.CoroutineScope

internal class UpdateConversationLambda(
    private val flag: Boolean,
    private val owner: ChatRemoteDataSource,
    private val conversationId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When flag is true, ActiveMutation is sent with its optional argument explicitly present
        // as true; when flag is false, InactiveMutation is sent with only the conversation id.
        val mutation: Mutation<*> = if (flag) ActiveMutation(conversationId, Optional.present(true))
        else InactiveMutation(conversationId)
        ApolloExecutor.executeMutation(
            owner.authenticatedApolloClientProvider.getClient(),
            mutation
        )
    }
}
