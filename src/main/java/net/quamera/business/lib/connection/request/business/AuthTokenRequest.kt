/*
 * Asks the server for an auth token. The POST has no parameters, so Retrofit sends an empty body.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.AuthTokenResponse
import retrofit2.Call
import retrofit2.http.POST

interface AuthTokenRequest {

    @POST("me/auth_token/")
    fun post(): Call<AuthTokenResponse>
}
