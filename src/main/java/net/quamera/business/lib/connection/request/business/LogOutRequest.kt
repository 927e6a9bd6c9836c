/*
 * Logs the account out with a POST that has no parameters, so the body is empty.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST

interface LogOutRequest {
    @POST("account/logout/")
    fun post() : Call<EmptyResponse>
}
