/*
 * Reports whether a failed response carries a field error for the access token, by searching the
 * error list of a RequestConnectionException.
 */
package net.quamera.business.utils

import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.common.base.networking.response.BaseResponse

object RequestsUtils {

    /**
     * Check if request failed because of an access_token error
     */
    @JvmStatic
    fun isAccessTokenError(response: BaseResponse?): Boolean {
        // A null response, an exception of another type or a null error list all end in a null
        // error, so the result is false.
        val error = (response?.exception as? RequestConnectionException)?.errors
            ?.firstOrNull { it.field == "access_token" }
        return error != null
    }

}
