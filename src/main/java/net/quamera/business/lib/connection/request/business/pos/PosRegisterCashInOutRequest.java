/*
 * Declares a Retrofit POST that records a cash in or cash out on one register.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosRegisterCashInOutParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PosRegisterCashInOutRequest {

	/**
	 * It posts to the operations path that GetPosRegisterOperationsRequest reads, but without the
	 * new_format flag.
	 */
	@POST("me/businesses/{id}/pos/registers/{register_id}/operations/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Path("register_id") int registerId, @Body PosRegisterCashInOutParams postParams);

}
