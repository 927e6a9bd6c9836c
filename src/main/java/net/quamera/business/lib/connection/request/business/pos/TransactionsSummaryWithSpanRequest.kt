/*
 * Declares a Retrofit GET that fetches a business's point-of-sale payment-row summary for a
 * required scope, optionally paged and bounded by dates.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.TransactionsSummaryWithSpanResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TransactionsSummaryWithSpanRequest {
    /**
     * Retrofit drops null query arguments, so a call passing only businessId and scope sends
     * neither paging nor dates.
     */
    @GET("me/businesses/{id}/pos/payment_rows_summary/")
    fun get(
        @Path("id") businessId: Int,
        @Query("scope") scope: TransactionSummaryScope,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("date_from") fromDate: String? = null,
        @Query("date_till") toDate: String? = null
    ): Call<TransactionsSummaryWithSpanResponse>
}
