/*
 * Declares a Retrofit POST that closes one register with the given closing parameters and answers
 * with register details.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosRegisterDetailsResponse;
import net.quamera.business.lib.data.business.pos.PosCloseRegisterParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PosRegisterCloseRequest {

	/**
	 * PosRegisterReopenRequest posts to the sibling reopen path with no body and gets the same
	 * response type back.
	 */
	@POST("me/businesses/{id}/pos/registers/{register_id}/close/")
	Call<PosRegisterDetailsResponse> post(@Path("id") int businessId, @Path("register_id") int registerId, @Body PosCloseRegisterParams params);

}
