package net.quamera.business.lib.connection.utils

import net.quamera.business.lib.constants.HttpStatusCode

object HttpStatusUtils {

    private val DESCRIPTIONS = mapOf(
        200 to "OK",
        201 to "Created",
        202 to "Accepted",
        204 to "No Content",
        301 to "Moved Permanently",
        302 to "Found",
        304 to "Not Modified",
        400 to "Bad Request",
        401 to "Unauthorized",
        403 to "Forbidden",
        404 to "Not Found",
        405 to "Method Not Allowed",
        408 to "Request Timeout",
        409 to "Conflict",
        410 to "Gone",
        413 to "Payload Too Large",
        422 to "Unprocessable Entity",
        429 to "Too Many Requests",
        500 to "Internal Server Error",
        502 to "Bad Gateway",
        503 to "Service Unavailable",
        504 to "Gateway Timeout",
    )

    /**
     * The reason phrase of a status code, for responses that carry none (HTTP/2). A code without
     * one gives "".
     */
    @JvmStatic
    fun getHttpStatusCodeDescription(statusCode: Int): String = DESCRIPTIONS[statusCode].orEmpty()

    @JvmStatic
    fun isStatusClientError(statusCode: Int): Boolean = statusCode in 400..499

    /** The status a canned answer carries: errorStatus (400) for an error, else defaultStatus (200). */
    @JvmStatic
    @JvmOverloads
    fun getStatus(
        withError: Boolean,
        errorStatus: Int = HttpStatusCode.ERROR_400_BAD_REQUEST,
        defaultStatus: Int = HttpStatusCode.SUCCESS_200_OK,
    ): Int = if (withError) errorStatus else defaultStatus

    @JvmName("getStatusOf")
    fun Boolean.getStatus(): Int = getStatus(this)
}
