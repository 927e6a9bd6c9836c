package net.quamera.business.lib.connection.request.business.warehouse

import net.quamera.business.lib.connection.response.business.warehouse.CommoditiesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GetCommoditiesRequest {
    /**
     * Retail commodities a page at a time; a null category or query leaves that filter out.
     */
    @GET("me/businesses/{id}/warehouse/commodities/?retail_only=true")
    fun get(
        @Path("id") id: Int,
        @Query("category") categoryId: Int?,
        @Query("query") query: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<CommoditiesResponse>
}
