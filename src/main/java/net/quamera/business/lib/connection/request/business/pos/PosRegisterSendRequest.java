/*
 * Declares a Retrofit POST to a register's send path with no body, answered with an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PosRegisterSendRequest {

	@POST("me/businesses/{id}/pos/registers/{register_id}/send/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Path("register_id") int registerId);

}
