package ai.priledex.network

import ai.priledex.obfs.analytics.Attributed

/**
 * Sends the SDK's event logs to the chat server's REST endpoint.
 */
interface LogsRestService {
    fun enqueueEventLog(eventLog: Attributed)
}
