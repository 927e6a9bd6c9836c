/*
 * Requests a password reset by posting PasswordResetParams to account/password_reset/, outside the
 * me/ paths, and gets an EmptyResponse back.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.PasswordResetParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PasswordResetRequest {

    @POST("account/password_reset/")
    fun post(@Body passwordResetParams: PasswordResetParams): Call<EmptyResponse>

}
