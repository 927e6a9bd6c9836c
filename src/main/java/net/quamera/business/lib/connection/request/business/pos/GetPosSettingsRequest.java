/*
 * Declares a Retrofit GET that reads a business's point-of-sale settings. SetPosSettingsRequest
 * writes them with a PUT on the same path.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetPosSettingsRequest {

	@GET("me/businesses/{id}/pos/")
	Call<PosSettingsResponse> get(@Path("id") int businessId);

}
