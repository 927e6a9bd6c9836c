/*
 * Looks up b listings by a source phone and claims one of them by its id. The claim returns
 * BusinessDetailsResponse rather than a listing type.
 */
package net.quamera.business.lib.connection.request.business.blisting

import net.quamera.business.lib.connection.response.business.blisting.BListingsResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.business.blisting.BListingSourcePhone

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BListingClaimRequest {

    /**
     * Retrofit URL-encodes the phone into the query string. An empty string is still sent, as
     * source_phone= with no value.
     */
    @GET("me/businesses/b_listing/")
    fun get(
        @Query("source_phone") sourcePhone: String
    ): Call<BListingsResponse>

    @POST("me/businesses/b_listing/{id}/claim/")
    fun post(
        @Path("id") bListingId: Int,
        @Body data: BListingSourcePhone
    ): Call<BusinessDetailsResponse>

}
