/*
 * Fetches one digital flyer of a business. The String fills a placeholder that takes an id or
 * codename, and every call sends the fixed no_thumbs query written in the URL.
 */
package net.quamera.business.lib.connection.request.business.digitalflyers

import net.quamera.business.lib.connection.response.business.digitalflyers.DigitalFlyerResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface DigitalFlyerRequest {
    @GET("me/businesses/{id}/digital_flyer/{digital_flyer_id_or_codename}/?no_thumbs=true")
    fun get(
        @Path("id") id: Int,
        @Path("digital_flyer_id_or_codename") digitalFlyerId: String
    ): Call<DigitalFlyerResponse>
}
