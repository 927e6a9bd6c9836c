/*
 * Lazily builds one Apollo GraphQL client that sends queries through the authenticated OkHttp
 * client and subscriptions through a websocket transport, then caches it until reset. getClient
 * and reset both run under the same lock, so getClient builds at most once between resets and a
 * reset cannot interleave with a build. buildClient reads the stored base URL on each call and
 * throws ClientConfigException when no configuration or base URL is present. Each build replaces
 * the exposed websocket factory with the one wired into the new client.
 */
package ai.priledex.network2

import ai.priledex.obfs.exceptions.ClientConfigException
import ai.priledex.obfs.prefs.ConfigurationLocalDataSource
import ai.priledex.obfs.websocket.EndpointUrlBuilder
import ai.priledex.obfs.websocket.FlowingWebSocketFactory
import ai.priledex.obfs.websocket.EndpointUrls
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.http.DefaultHttpEngine
import com.apollographql.apollo.network.ws.DefaultWebSocketEngine
import com.apollographql.apollo.network.ws.WebSocketNetworkTransport
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient

/**
 * Holds the authenticated [ApolloClient] to avoid reconstructing it on every call.
 */
internal class AuthenticatedClientHolder(
    graphqlAuthenticatedOkHttpClient: OkHttpClient,
    graphqlWebSocketAuthenticatedOkHttpClient: OkHttpClient,
    private val configurationLocalDataSource: ConfigurationLocalDataSource,
    private val networkUtils: EndpointUrls
) {
    private val authenticatedHttpClient: OkHttpClient = graphqlAuthenticatedOkHttpClient
    private val webSocketHttpClient: OkHttpClient = graphqlWebSocketAuthenticatedOkHttpClient

    /**
     * Volatile so threads reading without the lock see the value last written by getClient or
     * reset.
     */
    @Volatile
    var apolloClient: ApolloClient? = null
    val lock = ReentrantLock()

    @Volatile
    var webSocketFactory: FlowingWebSocketFactory? = null
        private set

    fun buildClient(): ApolloClient {
        val graphqlUrl = (networkUtils as EndpointUrlBuilder).buildGraphqlUrl(
            configurationLocalDataSource.configuration?.baseUrl
                ?: throw ClientConfigException()
        )
        val webSocketUrl = (networkUtils as EndpointUrlBuilder).buildWebSocketUrl(
            configurationLocalDataSource.configuration?.baseUrl
                ?: throw ClientConfigException()
        )
        // Published before the client is built, so callers can reach the factory that feeds this
        // client's websocket engine.
        val factory = FlowingWebSocketFactory(webSocketHttpClient)
        webSocketFactory = factory

        val webSocketEngine = DefaultWebSocketEngine(factory)

        val webSocketNetworkTransport = WebSocketNetworkTransport.Builder()
            .serverUrl(webSocketUrl)
            .webSocketEngine(webSocketEngine)
            // Always reopen, waiting one more second per attempt, capped at 30 seconds.
            .reopenWhen { throwable, attempt ->
                delay((attempt + 1).coerceAtMost(30L) * 1000)
                // Returning true for any error means reopening never stops; attempt 0 waits 1 s,
                // attempt 4 waits 5 s, and attempt 29 and later wait 30 s.
                true
            }
            .build()

        return ApolloClient.Builder()
            .serverUrl(graphqlUrl)
            .subscriptionNetworkTransport(webSocketNetworkTransport)
            .httpEngine(DefaultHttpEngine(authenticatedHttpClient))
            .build()
    }

    /**
     * The null check and assignment share the lock, so concurrent callers wait for the first build
     * and reuse it; if buildClient throws, the field stays null and the next call retries.
     */
    fun getClient(): ApolloClient = lock.withLock {
        apolloClient ?: buildClient().also { apolloClient = it }
    }

    /**
     * Closes the cached client and clears both fields so the next getClient builds a fresh client
     * and factory from the current configuration.
     */
    fun reset() = lock.withLock {
        apolloClient?.close()
        apolloClient = null
        webSocketFactory = null
    }
}
