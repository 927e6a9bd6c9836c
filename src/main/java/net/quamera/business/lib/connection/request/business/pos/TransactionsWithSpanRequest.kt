/*
 * Declares a Retrofit GET for a business's point-of-sale payment rows, always paged and optionally
 * limited to a date span.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.TransactionsWithSpanResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TransactionsWithSpanRequest {
    /**
     * Unlike the summary request, page and per_page are required; only the date bounds default to
     * null and are then left out of the URL.
     */
    @GET("me/businesses/{id}/pos/payment_rows/")
    fun get(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("date_from") fromDate: String? = null,
        @Query("date_till") toDate: String? = null
    ): Call<TransactionsWithSpanResponse>
}
