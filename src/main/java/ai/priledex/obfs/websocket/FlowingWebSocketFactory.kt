/*
 * Decorates an OkHttp WebSocket.Factory. The delegate creates each socket, but the caller's
 * listener is first wrapped in a FlowingWebSocketListener that is handed this factory. StatusEvent
 * values are held in messages and exposed read-only as messageFlow.
 */
package ai.priledex.obfs.websocket

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class FlowingWebSocketFactory(
    val delegate: WebSocket.Factory
) : WebSocket.Factory {

    /**
     * A replay of 1 with DROP_OLDEST means emitting never suspends, and a late collector receives
     * only the latest event.
     */
    val messages = MutableSharedFlow<StatusEvent>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val messageFlow: SharedFlow<StatusEvent> = messages.asSharedFlow()

    override fun newWebSocket(request: Request, listener: WebSocketListener): WebSocket =
        delegate.newWebSocket(request, FlowingWebSocketListener(this, listener))
}
