/*
 * Builds an ApolloRepository from the unauthenticated client holder, unwrapped through .value. The
 * request factory, object mapper and dispatchers are used as the container returns them.
 */
package ai.priledex.di

import ai.priledex.chat.remote.ApolloRepository

internal class SdkConfigProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Each entry is read at invoke, not when the container is set up.
        val ktorClientHolder = container.unauthenticatedClientHolder.value
        // The same requestFactory and apolloObjectsMapper entries also feed ChatRemoteDataSource,
        // which takes the authenticated holder instead.
        val apolloRequestFactory = container.requestFactory
        val apolloObjectsMapper = container.apolloObjectsMapper
        val coroutinesDispatchers = container.dispatchersProvider

        return ApolloRepository(
            notAuthenticatedApolloClientProvider = ktorClientHolder,
            apolloRequestFactory = apolloRequestFactory,
            apolloObjectsMapper = apolloObjectsMapper,
            dispatchersProvider = coroutinesDispatchers,
        )
    }
}
