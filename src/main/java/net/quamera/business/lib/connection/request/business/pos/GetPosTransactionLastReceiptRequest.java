/*
 * Retrofit endpoint that fetches the last receipt of one point-of-sale transaction, addressed by
 * the business id and the transaction id in the path.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosTransactionLastReceiptResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetPosTransactionLastReceiptRequest {

    @GET("me/businesses/{id}/pos/transactions/{transaction_id}/last_receipt/")
    Call<PosTransactionLastReceiptResponse> get(
            @Path("id") int businessId,
            @Path("transaction_id") int transactionId
    );
}
