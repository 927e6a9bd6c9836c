/*
 * Declares two Retrofit POSTs that take the same transaction parameters: one posts a point-of-sale
 * transaction, the other posts it to the dry_run path below it.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse;
import net.quamera.business.lib.data.business.pos.PosTransactionParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CreatePosTransactionRequest {

	/**
	 * Both methods share the path prefix, body type and response type, so one params object can be
	 * sent to either of them.
	 */
	@POST("me/businesses/{id}/pos/transactions/")
	Call<PosTransactionResponse> post(@Path("id") int businessId, @Body PosTransactionParams payment);

	// dry run payment
	@POST("me/businesses/{id}/pos/transactions/dry_run/")
	Call<PosTransactionResponse> postDryRun(@Path("id") int businessId, @Body PosTransactionParams payment);

}
