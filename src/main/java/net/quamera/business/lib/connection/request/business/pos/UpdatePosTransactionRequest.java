/*
 * Two Retrofit PUTs share one transaction URL, the same parameters and the same reply type: put
 * applies the update, and putDryRun sends it to a dry_run sub-path to try the same change.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse;
import net.quamera.business.lib.data.business.pos.PosTransactionParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdatePosTransactionRequest {

	/**
	 * update specified PosTransaction
	 */
	@PUT("me/businesses/{id}/pos/transactions/{transaction_id}/")
	Call<PosTransactionResponse> put(@Path("id") final int businessId,
	                         @Path("transaction_id") final int posTransactionId,
	                         @Body PosTransactionParams posTransactionParams);

	/**
	 * dry run of updating specified PosTransaction
	 */
	@PUT("me/businesses/{id}/pos/transactions/{transaction_id}/dry_run/")
	Call<PosTransactionResponse> putDryRun(@Path("id") final int businessId,
	                                        @Path("transaction_id") final int posTransactionId,
	                                        @Body PosTransactionParams posTransactionParams);

}
