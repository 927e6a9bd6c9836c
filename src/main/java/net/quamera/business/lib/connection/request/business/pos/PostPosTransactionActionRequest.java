/*
 * Retrofit endpoint that posts an action for one point-of-sale transaction; the action is
 * described by the JSON body, and the reply is read as a PosTransactionResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse;
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostPosTransactionActionRequest {

    @POST("me/businesses/{id}/pos/transactions/{transaction_id}/action/")
    Call<PosTransactionResponse> post(
            @Path("id") int businessId,
            @Path("transaction_id") int transactionId,
            @Body PosTransactionActionParams paramter
    );
}
