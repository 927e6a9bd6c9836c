/*
 * Wraps one Named instance as a WebSocket status holder type.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.contracts.Named

internal class WebSocketStatusHolder(
    val webSocketConnectionStatusChecker: Named
)
