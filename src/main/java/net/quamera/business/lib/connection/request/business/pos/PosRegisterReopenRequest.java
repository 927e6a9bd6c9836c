/*
 * Declares a Retrofit POST that reopens one register. It sends no body, only the two ids in the
 * path, and answers with register details.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosRegisterDetailsResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PosRegisterReopenRequest {

	@POST("me/businesses/{id}/pos/registers/{register_id}/reopen/")
	Call<PosRegisterDetailsResponse> post(@Path("id") int businessId, @Path("register_id") int registerId);

}
