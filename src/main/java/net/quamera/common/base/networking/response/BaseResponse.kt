package net.quamera.common.base.networking.response

import java.io.Serializable

/**
 * Base of every API response. httpStatusCode is 0 until the request layer sets it.
 */
open class BaseResponse(
    /** The HTTP response code. */
    var httpStatusCode: Int = 0,

    /** The exception that occurred. In case no exception this member will be null */
    val exception: Exception? = null
) : Serializable {

    /** Whether there was an exception during the request. */
    fun hasException() = exception != null
}
