package ai.priledex.di

import ai.priledex.network2.UnauthenticatedClientHolder
import ai.priledex.obfs.prefs.ConfigurationLocalDataSource
import ai.priledex.obfs.websocket.NetworkUtils2

/**
 * Returns a new UnauthenticatedClientHolder on each call, built on httpClient rather than
 * authenticatedHttpClient. Its casts are unchecked.
 */
internal class RemoteSourceProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val okHttpClient = container.httpClient.value as okhttp3.OkHttpClient
        val moshi = container.moshi.value as ConfigurationLocalDataSource
        val networkUtils2 = container.networkUtils2 as NetworkUtils2
        return UnauthenticatedClientHolder(
            graphqlNotAuthenticatedOkHttpClient = okHttpClient,
            configurationLocalDataSource = moshi,
            networkUtils = networkUtils2,
        )
    }
}
