/*
 * Declares a Retrofit GET that fetches the contractors of a business's renting venue, with the
 * business id filling the {id} path segment.
 */
package net.quamera.business.lib.connection.request.business.venue

import net.quamera.business.lib.connection.response.business.venue.VenueContractorsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface VenueContractorsRequest {

    @GET("me/businesses/{id}/renting_venue/contractors/")
    fun get(
            @Path("id") businessId: Int
    ): Call<VenueContractorsResponse>

}
