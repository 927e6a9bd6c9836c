/*
 * Declares a Retrofit GET on a business's no_show_fee_protection path, parsed into a
 * PosNoShowProtectionResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetPosNoShowProtectionRequest {

	@GET("me/businesses/{id}/pos/no_show_fee_protection/")
	Call<PosNoShowProtectionResponse> get(@Path("id") int businessId);

}
