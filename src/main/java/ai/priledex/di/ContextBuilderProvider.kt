package ai.priledex.di

import ai.priledex.obfs.request.ApolloRequestFactory
import ai.priledex.obfs.mapper.MessageMapper
import ai.priledex.network.ChatFileRequestFactory
import ai.priledex.network.LogsRestService
import ai.priledex.network2.AuthenticatedClientHolder
import ai.priledex.chat.remote.ChatRemoteDataSource

/**
 * Builds a new ChatRemoteDataSource on each call on top of the authenticated client holder.
 */
internal class ContextBuilderProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val authenticatedClientHolder2 = container.authenticatedClientHolder.value as AuthenticatedClientHolder
        val requestFactory = container.requestFactory as ApolloRequestFactory
        val apolloObjectsMapper = container.apolloObjectsMapper as MessageMapper
        val chatFileRequestFactory = container.chatFileRequestFactory as ChatFileRequestFactory
        // Dispatchers need no cast. The other five lookups throw ClassCastException if an entry
        // holds another type, and named arguments let the call order differ from these lookups.
        val coroutinesDispatchers = container.dispatchersProvider
        val logsRestService = container.logsRestService.value as LogsRestService
        return ChatRemoteDataSource(
            authenticatedApolloClientProvider = authenticatedClientHolder2,
            apolloRequestFactory = requestFactory,
            fileRestService = chatFileRequestFactory,
            apolloObjectsMapper = apolloObjectsMapper,
            dispatchersProvider = coroutinesDispatchers,
            logsRestService = logsRestService,
        )
    }
}
