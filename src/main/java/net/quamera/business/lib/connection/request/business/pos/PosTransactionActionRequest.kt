/*
 * Posts an action for one POS transaction, with both ids in the path and the action params as the
 * body. The reply is the same PosTransactionResponse that PosTransactionRequest returns.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PosTransactionActionRequest {

    @POST("me/businesses/{id}/pos/transactions/{transaction_id}/action/")
    fun post(
        @Path("id") businessId: Int,
        @Path("transaction_id") transactionId: Int,
        @Body params: PosTransactionActionParams
    ): Call<PosTransactionResponse>

}
