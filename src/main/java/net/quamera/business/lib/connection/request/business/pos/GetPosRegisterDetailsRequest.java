/*
 * Declares a Retrofit GET that reads one register of a business and parses it into the same
 * response type that opening, closing and reopening return.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosRegisterDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetPosRegisterDetailsRequest {

	@GET("me/businesses/{id}/pos/registers/{register_id}/")
	Call<PosRegisterDetailsResponse> get(@Path("id") int businessId, @Path("register_id") int registerId);

}
