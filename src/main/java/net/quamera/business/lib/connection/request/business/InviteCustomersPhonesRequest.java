/*
 * Declares a Retrofit endpoint that posts a set of customer cell phone numbers for one business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.CustomerCellPhones;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InviteCustomersPhonesRequest {

	/**
	 * The CustomerCellPhones body is serialized by the configured converter and sent to
	 * delayed_bookmarks. The reply is read as EmptyResponse.
	 */
	@POST("me/businesses/{id}/delayed_bookmarks/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Body CustomerCellPhones customerCellPhones);
}
