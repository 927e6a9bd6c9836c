/*
 * Declares a Retrofit PUT on the mass commissions path for one object kind. It takes no object id
 * and sends the same params type as the single-object update.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosCommissionParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdatePosCommissionMassRequest {

	@PUT("me/businesses/{id}/pos/commissions/mass/{object_type}/")
	Call<EmptyResponse> put(@Path("id") int businessId,
							@Path("object_type") PosCommissionObjectType objectType,
							@Body PosCommissionParams params);

}
