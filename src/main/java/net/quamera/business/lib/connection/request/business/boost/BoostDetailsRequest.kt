package net.quamera.business.lib.connection.request.business.boost

import net.quamera.business.lib.connection.response.business.boost.BoostDetailsResponse
import net.quamera.business.lib.data.business.boost.BoostClientType
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Boost clients of one type within a date range, a page at a time, with the revenue they
 * brought.
 */
interface BoostDetailsRequest {

    @GET("me/businesses/{id}/boost/details/")
    fun get(
        @Path("id") businessId: Int,
        @Query("client_type") clientType: BoostClientType,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<BoostDetailsResponse>
}
