/*
 * Declares a Retrofit endpoint that reads the SMS management data of one business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetSmsManagementResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetSmsManagementRequest {

	/**
	 * The int id is turned into text and substituted into the {id} segment.
	 */
	@GET("me/businesses/{id}/sms/management/")
	Call<GetSmsManagementResponse> get(@Path("id") int businessId);

}
