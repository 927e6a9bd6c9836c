/*
 * Retrofit endpoint that posts customer-count filters for one business and returns an unexecuted
 * Call, so nothing goes out until it is executed or enqueued.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.blast.CountCustomersResponse;
import net.quamera.business.lib.data.business.blast.CountCustomersParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CountCustomersRequest {

	@POST("me/businesses/{id}/marketing/count_customers/")
	Call<CountCustomersResponse> post(@Path("id") int businessId, @Body CountCustomersParams params);
}
