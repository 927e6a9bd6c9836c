/*
 * Sends the receipt of one POS transaction to the address in EmailParams. Both ids fill the path,
 * EmailParams becomes the body, and the reply is read as EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.EmailParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PosTransactionSendReceiptRequest {

    @POST("me/businesses/{id}/pos/transactions/{transaction_id}/send_receipt/")
    fun post(
            @Path("id") businessId: Int,
            @Path("transaction_id") transactionId: Int,
            @Body emailParams: EmailParams
    ): Call<EmptyResponse>

}
