/*
 * Declares a Retrofit GET for all commissions of a business, which can be narrowed to one resource
 * id.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosCommissionAllResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetPosCommissionAllRequest {

	/**
	 * resourceId is boxed, so passing null drops the query parameter.
	 */
	@GET("me/businesses/{id}/pos/commissions/all/")
	Call<PosCommissionAllResponse> get(@Path("id") int businessId, @Query("resource_id") Integer resourceId);

}
