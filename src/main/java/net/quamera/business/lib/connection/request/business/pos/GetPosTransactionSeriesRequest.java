/*
 * Retrofit endpoint that fetches the series for one point-of-sale transaction, addressed by the
 * business id and the transaction id path segments.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosTransactionSeriesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetPosTransactionSeriesRequest {

    @GET("me/businesses/{id}/pos/transactions/{transaction_id}/series/")
    Call<PosTransactionSeriesResponse> get(
            @Path("id") int businessId,
            @Path("transaction_id") int transactionId
    );
}
