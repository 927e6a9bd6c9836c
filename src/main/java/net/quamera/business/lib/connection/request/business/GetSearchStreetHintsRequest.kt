/*
 * Looks up street hints for a search text.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.SearchStreetHintsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GetSearchStreetHintsRequest {
    /**
     * advanced=true is fixed. Query, onlyCity and onlyZip are each left out when null, and a
     * Boolean is sent as true or false.
     */
    @GET("search/street_hints/?advanced=true")
    fun get(
           @Query("query") query: String?,
           @Query("only_city") onlyCity: Boolean? = null,
           @Query("only_zip") onlyZip: Boolean? = null
        ): Call<SearchStreetHintsResponse>
}
