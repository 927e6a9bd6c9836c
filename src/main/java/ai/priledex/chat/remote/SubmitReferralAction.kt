/*
 * A suspending function object that sends a referral mutation for one conversation and referral id
 * on the owner's authenticated client.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.SendReferralMutation
import kotlinx.coroutines.CoroutineScope

internal class SubmitReferralAction(
    private val owner: ChatRemoteDataSource,
    private val conversationId: String,
    private val referralId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result is discarded and nothing is caught here, so any exception from the executor
        // reaches the caller.
        ApolloExecutor.executeMutation(
            owner.authenticatedApolloClientProvider.getClient(),
            SendReferralMutation(
                conversationId = conversationId,
                referralId = referralId
            )
        )
    }
}
