/*
 * Declares Retrofit calls for the profile setup steps of one business. GET and POST share one
 * path, and the POST sends no body and reads its reply as an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.ProfileSetupResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ProfileSetupRequest {

    @GET("me/businesses/{id}/profile_setup/steps/")
    fun get(@Path("id") businessId: Int): Call<ProfileSetupResponse>

    @POST("me/businesses/{id}/profile_setup/steps/")
    fun post(@Path("id") businessId: Int): Call<EmptyResponse>
}
