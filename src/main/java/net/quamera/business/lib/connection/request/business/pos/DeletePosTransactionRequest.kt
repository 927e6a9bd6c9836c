/*
 * Deletes one POS transaction of a business, with both ids in the path. The reply is read as
 * EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.EmptyResponse

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeletePosTransactionRequest {

    @DELETE("me/businesses/{id}/pos/transactions/{transaction_id}/")
    fun delete(
            @Path("id") businessId: Int,
            @Path("transaction_id") transactionId: Int
    ): Call<EmptyResponse>
}
