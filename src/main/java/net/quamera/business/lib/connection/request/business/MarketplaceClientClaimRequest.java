/*
 * Declares a Retrofit endpoint that files a claim on one marketplace transaction of a business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.MarketplaceClientClaimResponse;
import net.quamera.business.lib.data.business.Claim;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MarketplaceClientClaimRequest {

	/**
	 * Two path values are needed, the business id and the transaction id, plus a Claim body. The
	 * reply is parsed as MarketplaceClientClaimResponse.
	 */
	@POST("me/businesses/{id}/marketplace_transaction/{transaction_id}/claim/")
	Call<MarketplaceClientClaimResponse> post(@Path("id") int businessId, @Path("transaction_id") int transactionId, @Body Claim claim);

}
