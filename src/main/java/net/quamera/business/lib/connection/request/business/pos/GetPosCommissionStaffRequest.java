/*
 * Declares a Retrofit GET for one staffer's commission on one object, identified by business,
 * staffer, object kind and object id in the path.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosCommissionStaffResponse;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetPosCommissionStaffRequest {

	/**
	 * In this path the staffer id comes before the object type and object id, under a resources
	 * segment.
	 */
	@GET("me/businesses/{id}/pos/commissions/resources/{staffer_id}/{object_type}/{object_id}/")
	Call<PosCommissionStaffResponse> get(@Path("id") int businessId,
										 @Path("staffer_id") int stafferId,
										 @Path("object_type") PosCommissionObjectType objectType,
										 @Path("object_id") int objectId);

}
