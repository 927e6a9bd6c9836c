/*
 * Fetches the hashtags for a business's digital flyers as a DigitalFlyerHashTagsResponse, with the
 * business id as the only input.
 */
package net.quamera.business.lib.connection.request.business.digitalflyers

import net.quamera.business.lib.connection.response.business.digitalflyers.DigitalFlyerHashTagsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface DigitalFlyerHashTagsRequest {
    @GET("me/businesses/{id}/digital_flyer/hashtags/")
    fun get(
        @Path("id") id: Int
    ): Call<DigitalFlyerHashTagsResponse>
}
