/*
 * A singleton provider, and each invoke constructs an EndpointUrlBuilder with no arguments.
 */
package ai.priledex.di

import ai.priledex.obfs.websocket.EndpointUrlBuilder

internal object MetricsProvider : Function0<Any> {
    override fun invoke(): Any {
        return EndpointUrlBuilder()
    }
}
