/*
 * Sends a DisableNotificationsMutation for one conversation over the authenticated client and
 * returns the raw mutation data unmapped.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.DisableNotificationsMutation
import com.apollographql.apollo.api.Mutation

internal class ConversationFetcher(
    private val deps: ChatRemoteDataSource,
    private val conversationId: String,
) {

    suspend fun fetch(): Mutation.Data {
        val request = DisableNotificationsMutation(conversationId)
        // Any failure surfaces as the Throwable from ApolloExecutor, because nothing is caught
        // here.
        val data = ApolloExecutor.executeMutation(
            client = deps.authenticatedApolloClientProvider.getClient(),
            mutation = request,
        )
        return data
    }
}
