/*
 * Declares one Retrofit POST with no body to the ttp_appetite_accept calendar splash path of a
 * business, and it returns an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.calendarsplash

import net.quamera.business.lib.connection.response.business.EmptyResponse

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface TapToPayFakeDoorSplashRequest {

    @POST("me/businesses/{id}/calendar/splash/ttp_appetite_accept/")
    fun post(
        @Path("id") businessId: Int,
    ): Call<EmptyResponse>

}
