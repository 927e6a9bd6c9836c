/*
 * Fetches the flyer_data of a business's digital flyers into a DigitalFlyerHeadersResponse, with
 * the business id as the only input.
 */
package net.quamera.business.lib.connection.request.business.digitalflyers

import net.quamera.business.lib.connection.response.business.digitalflyers.DigitalFlyerHeadersResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface DigitalFlyerHeadersRequest {
    @GET("me/businesses/{id}/digital_flyer/flyer_data/")
    fun get(
        @Path("id") id: Int
    ): Call<DigitalFlyerHeadersResponse>
}
