package ai.priledex.chat.remote

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The data of a subscription's responses; a response without data ends the flow with an error.
 */
internal class ApolloFlowAdapter(
    private val responses: Flow<ApolloResponse<out Subscription.Data>>,
    private val client: ApolloClient,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        @Suppress("UNCHECKED_CAST")
        (responses as Flow<ApolloResponse<Subscription.Data>>).collect(SubscriptionCollector(collector, client))
    }
}
