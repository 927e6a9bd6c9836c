/*
 * Models an API call result as either Success, which holds the decoded data, or Error, which holds
 * a Throwable. Both carry the HTTP status code. The companion factories build each case, and
 * Error.parseErrorMessage turns a QuameraErrorResponse into display text.
 */
package net.quamera.kmp.business.onboarding.logic.networking.base

import kotlinx.serialization.Serializable

@Serializable
sealed class BaseResponse<out T>(open val httpStatusCode: Int) {

    data class Success<out T>(
        override val httpStatusCode: Int,
        val data: T,
    ) : BaseResponse<T>(httpStatusCode)


    /**
     * Error is typed BaseResponse<Nothing>. Because T is declared out, one Error fits wherever any
     * BaseResponse<T> is expected.
     */
    data class Error(
        override val httpStatusCode: Int,
        val throwable: Throwable,
    ) : BaseResponse<Nothing>(httpStatusCode) {
        /**
         * Joins all server errors with newlines, and falls back to noConnectionText when the
         * throwable is not a QuameraErrorResponse or has no errors.
         */
        fun parseErrorMessage(noConnectionText: String): String {
            val firstResponse = throwable as? QuameraErrorResponse
            val errors = firstResponse?.errors
            return errors?.takeIf { it.isNotEmpty() }?.joinToString("\n") ?: noConnectionText
        }
    }

    companion object {
        fun <T> success(
            httpStatusCode: Int,
            data: T,
        ): Success<T> {
            return Success(
                httpStatusCode = httpStatusCode,
                data = data,
            )
        }

        fun error(httpStatusCode: Int, throwable: Throwable): Error =
            Error(
                httpStatusCode = httpStatusCode,
                throwable = throwable,
            )
    }
}
