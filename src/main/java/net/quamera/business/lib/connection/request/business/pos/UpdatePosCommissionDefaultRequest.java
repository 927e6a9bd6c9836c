/*
 * Declares a Retrofit PUT that sends default commission parameters to a business's bare
 * commissions path, with no object type or id.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosCommissionDefaultParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdatePosCommissionDefaultRequest {

	@PUT("me/businesses/{id}/pos/commissions/")
	Call<EmptyResponse> put(@Path("id") int businessId, @Body PosCommissionDefaultParams params);

}
