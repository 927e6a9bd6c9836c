package net.quamera.business.lib.connection.response

import java.io.Serializable

/**
 * httpStatusCode is 0 unless set after creation; subclasses inherit both fields.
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
