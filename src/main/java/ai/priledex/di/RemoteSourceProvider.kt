/*
 * Hands three container entries to the UnauthenticatedClientHolder constructor: an OkHttp client,
 * the configuration local data source and the endpoint URL builder.
 */
package ai.priledex.di

import ai.priledex.network2.UnauthenticatedClientHolder

/**
 * Returns a new UnauthenticatedClientHolder on each call, built on httpClient rather than
 * authenticatedHttpClient.
 */
internal class RemoteSourceProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val okHttpClient = container.httpClient.value
        // configurationLocalDataSource is the same entry that NetworkClientProvider reads.
        val configurationLocalDataSource = container.configurationLocalDataSource.value
        // endpointUrlBuilder is read without .value and passed as networkUtils.
        val endpointUrlBuilder = container.endpointUrlBuilder
        return UnauthenticatedClientHolder(
            graphqlNotAuthenticatedOkHttpClient = okHttpClient,
            configurationLocalDataSource = configurationLocalDataSource,
            networkUtils = endpointUrlBuilder,
        )
    }
}
