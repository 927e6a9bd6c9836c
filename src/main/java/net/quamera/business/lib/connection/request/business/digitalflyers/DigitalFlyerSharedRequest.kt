/*
 * The method named get sends a POST with an empty body to the business's digital flyer shared
 * endpoint and reads back an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.digitalflyers

import net.quamera.business.lib.connection.response.business.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface DigitalFlyerSharedRequest {
    @POST("me/businesses/{id}/digital_flyer/shared/")
    fun get(
        @Path("id") id: Int
    ): Call<EmptyResponse>
}
