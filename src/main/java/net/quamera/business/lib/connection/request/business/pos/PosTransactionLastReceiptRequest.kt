/*
 * Fetches the last receipt of one POS transaction. get is an operator, so Kotlin callers can write
 * request[businessId, transactionId].
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.PosTransactionLastReceiptResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PosTransactionLastReceiptRequest {
    @GET("me/businesses/{id}/pos/transactions/{transaction_id}/last_receipt/")
    operator fun get(
        @Path("id") businessId: Int,
        @Path("transaction_id") transactionId: Int,
    ): Call<PosTransactionLastReceiptResponse>
}
