/*
 * Fetches one page of POS payment rows for a business, with page and perPage selecting the window.
 * Retrofit leaves a null customerCardId out of the query.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.PosPaymentRowsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PosPaymentRowsRequest {

    @GET("me/businesses/{id}/pos/payment_rows")
    fun get(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("customer_card_id") customerCardId: Int?,
    ): Call<PosPaymentRowsResponse>

}
