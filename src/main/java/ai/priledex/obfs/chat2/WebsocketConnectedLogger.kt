/*
 * Debug-logs a failure to log the websocket-connected event, with its throwable.
 */
package ai.priledex.obfs.chat2

import ai.priledex.PriledexLogger

internal class WebsocketConnectedLogger(private val error: Throwable) {
    fun log() {
        PriledexLogger.d("PriledexSdk: websocket_connected log failed", error)
    }
}
