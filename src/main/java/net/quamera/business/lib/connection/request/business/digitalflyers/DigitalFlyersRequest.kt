/*
 * Lists a business's digital flyers. The relative URL fixes image_proportions and include_awards,
 * so every call asks for the same variant.
 */
package net.quamera.business.lib.connection.request.business.digitalflyers

import net.quamera.business.lib.connection.response.business.digitalflyers.DigitalFlyersResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface DigitalFlyersRequest {
    @GET("me/businesses/{id}/digital_flyer/?image_proportions=3_2&include_awards=1")
    fun get(
        @Path("id") id: Int
    ): Call<DigitalFlyersResponse>
}
