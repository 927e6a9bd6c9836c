/*
 * Pages through the signed-in account's businesses. Page and size are required, and a null name
 * filter is left out of the query.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.BusinessesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface BusinessesRequest {

    @GET("me/businesses/")
    fun get(@Query("businesses_page") page: Int, @Query("businesses_per_page") size: Int, @Query("name") query: String? = null): Call<BusinessesResponse>
}
