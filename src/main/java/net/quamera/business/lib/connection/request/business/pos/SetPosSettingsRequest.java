/*
 * Declares a Retrofit PUT that writes a business's point-of-sale settings and answers with the
 * same response type that GetPosSettingsRequest returns.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.business.pos.PosSettings;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SetPosSettingsRequest {

	@PUT("me/businesses/{id}/pos/")
	Call<PosSettingsResponse> put(@Path("id") int businessId, @Body PosSettings settings);

}
