/*
 * Declares a Retrofit GET for one page of a business's customers from the thin route. page and
 * per_page are non-null and are sent on every call.
 */
package net.quamera.business.lib.connection.request.business.customers

import net.quamera.business.lib.connection.response.business.customers.CustomersThinResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomersThinRequest {

    @GET("me/businesses/{id}/customers/thin/")
    fun get(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Call<CustomersThinResponse>

}
