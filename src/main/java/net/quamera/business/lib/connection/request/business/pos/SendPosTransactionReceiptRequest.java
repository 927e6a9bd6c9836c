/*
 * Retrofit endpoint that sends a transaction's receipt; the address travels in the JSON body built
 * from EmailParam, and the reply is read as an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.EmailParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SendPosTransactionReceiptRequest {

    @POST("me/businesses/{id}/pos/transactions/{transaction_id}/send_receipt/")
    Call<EmptyResponse> post(
            @Path("id") int businessId,
            @Path("transaction_id") int transactionId,
            @Body EmailParam emailParam
    );
}
