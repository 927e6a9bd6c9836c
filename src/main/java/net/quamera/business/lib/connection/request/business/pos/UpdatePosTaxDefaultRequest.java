/*
 * Retrofit POST with no body that asks the server to apply the business's default tax rate to the
 * object type named in the path.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosTaxObjectType;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UpdatePosTaxDefaultRequest {

	/**
	 * used to apply default tax rate in specified object type
	 */
	@POST("me/businesses/{id}/pos/apply_tax_rate/{object_type}/")
	Call<EmptyResponse> post(
			@Path("id") final int businessId,
			@Path("object_type") final PosTaxObjectType posTaxObjectType);

}
