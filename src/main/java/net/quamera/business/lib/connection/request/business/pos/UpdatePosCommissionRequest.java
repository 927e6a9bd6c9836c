/*
 * Declares a Retrofit PUT that sets the commission of one object, named by its kind and id in the
 * path. UpdatePosCommissionMassRequest takes the same body with only the kind.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosCommissionParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdatePosCommissionRequest {

	@PUT("me/businesses/{id}/pos/commissions/{object_type}/{object_id}/")
	Call<EmptyResponse> put(@Path("id") int businessId,
							@Path("object_type") PosCommissionObjectType objectType,
							@Path("object_id") int objectId,
							@Body PosCommissionParams params);

}
