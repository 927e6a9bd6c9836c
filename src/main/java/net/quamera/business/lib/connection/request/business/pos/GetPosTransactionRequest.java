/*
 * Retrofit endpoint that fetches one point-of-sale transaction, putting the business id and
 * transaction id into the URL path.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetPosTransactionRequest {
    @GET("me/businesses/{id}/pos/transactions/{transaction_id}/")
    Call<PosTransactionResponse> get(
            @Path("id") int businessId,
            @Path("transaction_id") int transactionId
    );
}
