package ai.priledex.di

import ai.priledex.obfs.request.ApolloRequestFactory
import ai.priledex.obfs.mapper.MessageMapper
import ai.priledex.network2.UnauthenticatedClientHolder
import ai.priledex.chat.remote.ApolloRepository

/**
 * Factory for ApolloRepository. Each invoke returns a new instance built from four container
 * entries.
 */
internal class SdkConfigProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Each `as` is unchecked. A mismatched registration throws ClassCastException at invoke,
        // not when the container is set up.
        val ktorClientHolder = container.unauthenticatedClientHolder.value as UnauthenticatedClientHolder
        val apolloRequestFactory = container.requestFactory as ApolloRequestFactory
        val apolloObjectsMapper = container.apolloObjectsMapper as MessageMapper
        val coroutinesDispatchers = container.dispatchersProvider

        return ApolloRepository(
            notAuthenticatedApolloClientProvider = ktorClientHolder,
            apolloRequestFactory = apolloRequestFactory,
            apolloObjectsMapper = apolloObjectsMapper,
            dispatchersProvider = coroutinesDispatchers,
        )
    }
}
