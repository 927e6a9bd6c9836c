/*
 * Wraps an OkHttp WebSocketListener and forwards every callback to the delegate. Open, close and
 * failure first push a StatusEvent into the factory's messages, so collectors of messages see the
 * change no later than the delegate starts handling it. The callbacks are not suspending
 * functions, so they use tryEmit rather than emit.
 */
package ai.priledex.obfs.websocket

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Passes every callback on to the wrapped listener and reports opening, failure and closing to
 * the factory's messages.
 */
internal class FlowingWebSocketListener(
    private val factory: FlowingWebSocketFactory,
    private val delegate: WebSocketListener,
) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        factory.messages.tryEmit(SuccessEvent)
        delegate.onOpen(webSocket, response)
    }

    /**
     * Messages and onClosing pass straight through. Only open, closed and failure produce a status
     * event.
     */
    override fun onMessage(webSocket: WebSocket, text: String) = delegate.onMessage(webSocket, text)

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) = delegate.onMessage(webSocket, bytes)

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = delegate.onClosing(webSocket, code, reason)

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // ClosedEvent carries the reason and close code. For example, a normal close gives code
        // 1000.
        factory.messages.tryEmit(ClosedEvent(reason, code))
        delegate.onClosed(webSocket, code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // ErrorEvent keeps the Throwable. The response, which may be null, goes only to the
        // delegate.
        factory.messages.tryEmit(ErrorEvent(t))
        delegate.onFailure(webSocket, t, response)
    }
}
