/*
 * Declares a Retrofit POST that opens a register for a business from the given opening parameters,
 * answered with the same details type the register GET returns.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosRegisterDetailsResponse;
import net.quamera.business.lib.data.business.pos.PosRegisterOpeningParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OpenRegisterRequest {

	@POST("me/businesses/{id}/pos/registers/")
	Call<PosRegisterDetailsResponse> post(@Path("id") int businessId, @Body PosRegisterOpeningParams params);

}
