/*
 * Callbacks for connection events: HTTP error responses, no connectivity, slow requests and
 * timeouts.
 */
package net.quamera.business.lib.connection

/**
 * Request Connection Listener
 */
interface RequestConnectionListener {
    fun  onErrorResponse(requestUrl: String, requestMethod: String, requestTime: Int, statusCode: Int, errorMessage: String?)
    fun onNoInternetConnection()
    fun  onRequestTakingTooLong(timeMs: Long)
    fun  onRequestTimedout()
}
