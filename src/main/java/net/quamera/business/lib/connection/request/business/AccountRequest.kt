/*
 * Retrofit calls for creating an account, changing the signed-in account, linking Facebook or
 * Google sign-in to it, and requesting an SMS code. Each method only builds a Call; nothing is
 * sent until the caller runs execute or enqueue, and a Call runs only once.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.connection.response.business.SmsCodeResponse
import net.quamera.business.lib.data.business.AccountNameInput
import net.quamera.business.lib.data.business.AccountSmsCodeParams
import net.quamera.business.lib.data.business.LanguageInput
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.cust.FacebookLogin
import net.quamera.business.lib.data.cust.GoogleLogin
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface AccountRequest {

    @POST("account/")
    fun post(@Body staff: Staff) : Call<AccountResponse>

    /**
     * Both put overloads hit the same me/ endpoint. Kotlin picks one by the argument's type, and
     * only that object becomes the body, so a name change and a language change go out as separate
     * requests.
     */
    @PUT("me/")
    fun put(@Body accountName: AccountNameInput) : Call<AccountResponse>

    @PUT("me/")
    fun put(@Body languageInput: LanguageInput) : Call<AccountResponse>

    @POST("me/connect/")
    fun postFacebookConnect(@Body facebookLogin: FacebookLogin): Call<AccountResponse>

    @POST("me/connect/google/")
    fun postGoogleConnect(@Body googleLogin: GoogleLogin): Call<AccountResponse>

    /**
     * Unlike the other calls here, this one replies with SmsCodeResponse rather than
     * AccountResponse.
     */
    @POST("account/sms_code/")
    fun postSmsCode(@Body params: AccountSmsCodeParams): Call<SmsCodeResponse>
}
