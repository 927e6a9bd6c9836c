package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.AccountExistsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface AccountExistsRequest {
    /**
     * Retrofit URL-encodes the email query value, so characters such as plus or at signs arrive
     * intact. A null reCAPTCHA token leaves its header out.
     */
    @GET("account/exists/")
    fun get(
        @Query("email") email: String,
        @Header("X-Recaptcha-Token") recaptchaToken: String? = null
    ): Call<AccountExistsResponse>
}
