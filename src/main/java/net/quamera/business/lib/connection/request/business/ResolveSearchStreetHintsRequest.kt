/*
 * Retrofit interface that resolves a street hint through the search endpoint, with no business id.
 * Either query argument may be null, and Retrofit then leaves that parameter out of the URL.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.ResolveSearchStreetHintsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ResolveSearchStreetHintsRequest {

    @GET("search/street_hints/resolve/")
    fun get(@Query("query") query: String?,
            @Query("location_id") locationId: String?
    ): Call<ResolveSearchStreetHintsResponse>
}
