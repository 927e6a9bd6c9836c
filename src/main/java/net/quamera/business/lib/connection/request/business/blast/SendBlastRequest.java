/*
 * Retrofit endpoint that posts blast parameters for one business to the send path, returning a
 * Call typed to a send response rather than an empty body.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.blast.SendBlastResponse;
import net.quamera.business.lib.data.business.SendBlastParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SendBlastRequest {

	@POST("me/businesses/{id}/marketing/send_blast/")
	Call<SendBlastResponse> post(@Path("id") int businessId, @Body SendBlastParams params);
}
