/*
 * Retrofit PUT that sends the commission rows in a PosTransactionCommissionRowList for one POS
 * transaction and types the reply as EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosTransactionCommissionRowList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdatePosTransactionCommissionRequest {

	/**
	 * update specified PosTransaction commission
	 */
	@PUT("me/businesses/{id}/pos/transactions/{transaction_id}/commission/")
	Call<EmptyResponse> put(
			@Path("id") final int businessId,
			@Path("transaction_id") final int posTransactionId,
			@Body PosTransactionCommissionRowList posTransactionCommissions);

}
