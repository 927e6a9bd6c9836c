/*
 * Reads and replaces one business's amenities. Get and put share a path and a response type, so
 * the result of put can stand in for a fresh get.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.AmenitiesResponse
import net.quamera.business.lib.data.business.amenities.AmenitiesParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface AmenitiesRequest {

    @GET("me/businesses/{id}/amenities/")
    fun get(@Path("id") businessId: Int): Call<AmenitiesResponse>

    @PUT("me/businesses/{id}/amenities/")
    fun put(@Path("id") businessId: Int, @Body params: AmenitiesParams): Call<AmenitiesResponse>
}
