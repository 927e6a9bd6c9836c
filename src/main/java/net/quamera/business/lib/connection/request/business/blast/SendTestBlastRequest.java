/*
 * Retrofit endpoint that posts the same SendBlastParams body as the real send to a separate test
 * path; its reply maps to an empty response.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.SendBlastParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SendTestBlastRequest {

	@POST("me/businesses/{id}/marketing/send_test_blast/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Body SendBlastParams params);
}
