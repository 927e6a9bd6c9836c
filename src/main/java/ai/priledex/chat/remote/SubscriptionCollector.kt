/*
 * Adapts a flow of subscription responses to a downstream collector. It forwards only each
 * response's data and fails the flow on a response without data.
 */
package ai.priledex.chat.remote

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Subscription
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionCollector(
    private val collector: FlowCollector<Any>,
    client: ApolloClient,
) : FlowCollector<ApolloResponse<Subscription.Data>> {

    override suspend fun emit(value: ApolloResponse<Subscription.Data>) {
        val data = value.data
        // Throwing here ends the collection, so a single response without data stops the
        // subscription rather than being skipped. The response exception is attached as the cause
        // when present.
        if (data == null) {
            if (value.exception != null) {
                throw Throwable("Response has errors", value.exception)
            }
            throw Throwable("Response has no data and no errors")
        }
        collector.emit(data)
    }
}
