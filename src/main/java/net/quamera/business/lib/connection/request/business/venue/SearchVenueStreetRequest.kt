package net.quamera.business.lib.connection.request.business.venue

import net.quamera.business.lib.connection.response.business.venue.SearchVenueStreetResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchVenueStreetRequest {

    /**
     * The fixed format=1 stays in the path, and Retrofit appends location_geo and query after it
     * (a null one is left out).
     */
    @GET("search/venue_street/?format=1")
    fun get(
            @Query("location_geo") locationGeo: String?,
            @Query("query") query: String?
    ): Call<SearchVenueStreetResponse>

}
