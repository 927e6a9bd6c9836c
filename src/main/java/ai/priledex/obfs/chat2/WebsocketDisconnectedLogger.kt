/*
 * Debug-logs a failure to log the websocket-disconnected event, with its throwable.
 */
package ai.priledex.obfs.chat2

import ai.priledex.PriledexLogger

internal class WebsocketDisconnectedLogger(private val error: Throwable) {
    fun log() {
        PriledexLogger.d("PriledexSdk: websocket_disconnected log failed", error)
    }
}
