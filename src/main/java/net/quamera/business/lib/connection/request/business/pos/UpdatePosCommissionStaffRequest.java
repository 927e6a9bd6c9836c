/*
 * Retrofit PUT that sets commission rules for one object of a given type belonging to a staffer,
 * addressed by business, staffer, object type and object id in the path.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosCommissionParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdatePosCommissionStaffRequest {

	/**
	 * Update commission rules for given staffer's resource and type
	 */
	@PUT("me/businesses/{id}/pos/commissions/resources/{staffer_id}/{object_type}/{object_id}/")
	Call<EmptyResponse> put(
			@Path("id") final int businessId,
			@Path("staffer_id") final int stafferId,
			@Path("object_type") final PosCommissionObjectType objectType,
			@Path("object_id") final int id,
			@Body final PosCommissionParams posCommissionParams);

}
