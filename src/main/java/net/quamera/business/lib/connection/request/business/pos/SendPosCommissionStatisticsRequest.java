/*
 * Declares a Retrofit POST that sends commission statistics parameters for a business to the
 * commissions statistics path, answered with an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosCommissionStatisticsParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SendPosCommissionStatisticsRequest {

	@POST("me/businesses/{id}/pos/commissions/statistics/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Body PosCommissionStatisticsParams params);

}
