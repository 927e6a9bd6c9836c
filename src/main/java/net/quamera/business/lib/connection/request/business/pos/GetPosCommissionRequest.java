/*
 * Declares a Retrofit GET for the commission of one object, whose kind and id form the last two
 * path segments.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosCommissionResponse;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetPosCommissionRequest {

	/**
	 * The enum objectType becomes path text through the Retrofit string converter, which by
	 * default uses its toString().
	 */
	@GET("me/businesses/{id}/pos/commissions/{type}/{object_id}/")
	Call<PosCommissionResponse> get(@Path("id") int businessId,
									@Path("type") PosCommissionObjectType objectType,
									@Path("object_id") int objectId);

}
