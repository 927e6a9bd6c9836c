/*
 * Retrofit PUT that sends a business's no-show protection settings as the request body and types
 * the server's reply as EmptyResponse, so the caller gets back only success or failure of the
 * call.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdatePosNoShowProtectionRequest {

	/**
	 * update business No Show Protection
	 */
	@PUT("me/businesses/{id}/pos/no_show_fee_protection/")
	Call<EmptyResponse> put(@Path("id") final int businessId,
	                        @Body PosNoShowProtectionParams noShowProtectionParams
	);

}
