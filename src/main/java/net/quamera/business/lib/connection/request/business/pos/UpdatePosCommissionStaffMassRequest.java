/*
 * Declares a Retrofit PUT that applies one set of commission rules to a staffer for a whole object
 * type at once, with no single object id in the path, unlike UpdatePosCommissionStaffRequest.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosCommissionParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdatePosCommissionStaffMassRequest {

	/**
	 * Update commission rules for given staffer and object type.
	 */
	@PUT("me/businesses/{id}/pos/commissions/mass/resources/{staffer_id}/{object_type}/")
	Call<EmptyResponse> put(
			@Path("id") final int businessId,
			@Path("staffer_id") final int stafferId,
			@Path("object_type") final PosCommissionObjectType objectType,
			@Body final PosCommissionParams posCommissionParams);

}
