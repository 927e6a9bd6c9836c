/*
 * Declares a Retrofit endpoint that loads the pop-up for one business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetPopUpResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetPopUpRequest {

	/**
	 * Unlike most paths in this package, this one does not start with me/.
	 */
	@GET("businesses/{id}/pop_up/")
	Call<GetPopUpResponse> get(@Path("id") int businessId);
	
}
