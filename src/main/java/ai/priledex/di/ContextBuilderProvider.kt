/*
 * Builds a ChatRemoteDataSource from six container entries. The authenticated client holder and
 * the logs service are unwrapped through .value, and the request factory, object mapper, file
 * request factory and dispatchers are used as the container returns them.
 */
package ai.priledex.di

import ai.priledex.chat.remote.ChatRemoteDataSource

internal class ContextBuilderProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val authenticatedClientHolder = container.authenticatedClientHolder.value
        val requestFactory = container.requestFactory
        val apolloObjectsMapper = container.apolloObjectsMapper
        // chatFileRequestFactory is passed as the fileRestService argument.
        val chatFileRequestFactory = container.chatFileRequestFactory
        // Named arguments let the call order differ from these lookups.
        val coroutinesDispatchers = container.dispatchersProvider
        val logsRestService = container.logsRestService.value
        return ChatRemoteDataSource(
            authenticatedApolloClientProvider = authenticatedClientHolder,
            apolloRequestFactory = requestFactory,
            fileRestService = chatFileRequestFactory,
            apolloObjectsMapper = apolloObjectsMapper,
            dispatchersProvider = coroutinesDispatchers,
            logsRestService = logsRestService,
        )
    }
}
