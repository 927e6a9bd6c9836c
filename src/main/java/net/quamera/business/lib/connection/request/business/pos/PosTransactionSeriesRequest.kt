/*
 * Fetches the series linked to one POS transaction. get is declared as an operator, so Kotlin
 * callers can index the request with both ids.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.PosTransactionSeriesResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PosTransactionSeriesRequest {
    @GET("me/businesses/{id}/pos/transactions/{transaction_id}/series/")
    operator fun get(
        @Path("id") businessId: Int,
        @Path("transaction_id") transactionId: Int,
    ): Call<PosTransactionSeriesResponse>
}
