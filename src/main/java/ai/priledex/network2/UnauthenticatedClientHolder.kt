/*
 * Builds an Apollo GraphQL client that sends requests through the unauthenticated OkHttp client to
 * the GraphQL URL derived from the stored base URL, with no websocket transport.
 */
package ai.priledex.network2

import ai.priledex.obfs.exceptions.ClientConfigException
import ai.priledex.obfs.prefs.ConfigurationLocalDataSource
import ai.priledex.obfs.websocket.EndpointUrlBuilder
import ai.priledex.obfs.websocket.EndpointUrls
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.http.DefaultHttpEngine
import java.util.concurrent.locks.ReentrantLock
import okhttp3.OkHttpClient

/**
 * Builds the unauthenticated [ApolloClient].
 */
internal class UnauthenticatedClientHolder(
    graphqlNotAuthenticatedOkHttpClient: OkHttpClient,
    private val configurationLocalDataSource: ConfigurationLocalDataSource,
    private val networkUtils: EndpointUrls
) {
    private val httpClient: OkHttpClient = graphqlNotAuthenticatedOkHttpClient

    /**
     * Volatile so a client stored here by one thread is visible to others without taking the lock.
     */
    @Volatile
    var apolloClient: ApolloClient? = null
    val lock = ReentrantLock()

    /**
     * Each call constructs a new client rather than reusing a cached one.
     */
    fun buildClient(): ApolloClient {
        // Missing configuration or a null base URL throws ClientConfigException before any client
        // is built.
        val baseUrl = configurationLocalDataSource.configuration?.baseUrl
            ?: throw ClientConfigException()
        return ApolloClient.Builder()
            .serverUrl((networkUtils as EndpointUrlBuilder).buildGraphqlUrl(baseUrl))
            .httpEngine(DefaultHttpEngine(httpClient))
            .build()
    }
}
