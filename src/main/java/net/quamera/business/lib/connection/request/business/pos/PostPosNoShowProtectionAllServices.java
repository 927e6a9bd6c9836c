/*
 * Declares a Retrofit POST that sends no-show protection parameters to a business's
 * no_show_fee_protection_all_services path, answered with an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionAllServicesParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostPosNoShowProtectionAllServices {

	/**
	 * This path is separate from the no_show_fee_protection path that
	 * GetPosNoShowProtectionRequest reads.
	 */
	@POST("me/businesses/{id}/pos/no_show_fee_protection_all_services/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Body PosNoShowProtectionAllServicesParams params);
	
}
