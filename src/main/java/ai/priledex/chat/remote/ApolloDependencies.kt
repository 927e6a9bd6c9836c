/*
 * Groups the authenticated client holder, request factory, message mapper and dispatchers into one
 * value so fetchers such as WidgetConfigFetcher take a single argument.
 */
package ai.priledex.chat.remote

import ai.priledex.obfs.dispatchers.CoroutineDispatchers
import ai.priledex.obfs.mapper.MessageMapper
import ai.priledex.network2.AuthenticatedClientHolder
import ai.priledex.obfs.request.ApolloRequestFactory

internal class ApolloDependencies(
    val authenticatedApolloClientProvider: AuthenticatedClientHolder,
    val apolloRequestFactory: ApolloRequestFactory,
    val apolloObjectsMapper: MessageMapper,
    val dispatchersProvider: CoroutineDispatchers,
)
