/*
 * Declares a Retrofit GET for one page of a register's operations.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosRegisterOperationsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetPosRegisterOperationsRequest {

	/**
	 * The fixed new_format=true stays in the URL, and Retrofit appends page and per_page after it.
	 */
	@GET("me/businesses/{id}/pos/registers/{register_id}/operations/?new_format=true")
	Call<PosRegisterOperationsResponse> get(@Path("id") int businessId, @Path("register_id") int registerId,
											@Query("page") int page, @Query("per_page") int perPage);

}
