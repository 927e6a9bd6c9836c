/*
 * Declares a Retrofit endpoint that reports an action taken on a pop-up.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.PopUpAction;

import retrofit2.Call;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PerformActionOnPopUpRequest {

	/**
	 * The PopUpAction value is written into the path in its string form, between the id and
	 * action/. This path has no me/ prefix.
	 */
	@PUT("pop_up/{id}/{action}/action/")
	Call<EmptyResponse> put(@Path("id") int businessId, @Path("action") PopUpAction action);

}
