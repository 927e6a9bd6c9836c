/*
 * Declares a Retrofit GET that searches venues for a business by city, zipcode and street;
 * Retrofit leaves out any of these query parameters passed as null.
 */
package net.quamera.business.lib.connection.request.business.venue

import net.quamera.business.lib.connection.response.business.venue.VenueSearchResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VenueSearchRequest {
    @GET("me/businesses/{id}/search/v2/venue_search/")
    fun get(
        @Path("id") businessId: Int,
        @Query("city") city: String?,
        @Query("zipcode") zipcode: String?,
        @Query("street") street: String?
    ): Call<VenueSearchResponse>
}
