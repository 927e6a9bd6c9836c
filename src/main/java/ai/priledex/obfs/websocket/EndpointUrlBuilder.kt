/*
 * Inserts the given host unchanged into fixed https and wss templates, so the host must be passed
 * without a scheme or trailing slash.
 */
package ai.priledex.obfs.websocket

internal class EndpointUrlBuilder: EndpointUrls {

    fun buildGraphqlUrl(chatHost: String) = "https://${chatHost}/graphql"

    fun buildWebSocketUrl(chatHost: String) = "wss://${chatHost}/graphql-ws"

    fun buildRestUrl(chatHost: String) = "https://${chatHost}/rest"
}
