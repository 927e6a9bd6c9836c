/*
 * Signs in with credentials, an auth token, Facebook or Google One Tap, each at its own
 * account/login path. All four return AccountResponse, so one handler can process the result of
 * any of them.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.data.Login
import net.quamera.business.lib.data.business.AuthToken
import net.quamera.business.lib.data.cust.FacebookLogin
import net.quamera.business.lib.data.cust.GoogleLogin
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginRequest {

    @POST("account/login/")
    fun post(@Body login: Login): Call<AccountResponse>

    @POST("account/login/auth_token/")
    fun postAuthToken(@Body authToken: AuthToken): Call<AccountResponse>

    @POST("account/login/facebook/")
    fun postFacebook(@Body facebookLogin: FacebookLogin): Call<AccountResponse>

    /**
     * The Google path ends in one_tap/, unlike the Facebook path, and takes the same GoogleLogin
     * type that AccountRequest uses to connect Google.
     */
    @POST("account/login/google/one_tap/")
    fun postGoogleOneTap(@Body googleLogin: GoogleLogin): Call<AccountResponse>
}
