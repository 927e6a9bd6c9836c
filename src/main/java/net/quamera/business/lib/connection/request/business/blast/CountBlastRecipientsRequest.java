/*
 * Retrofit endpoint that posts blast parameters for one business to the recipient-count path.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.blast.CountBlastRecipientsResponse;
import net.quamera.business.lib.data.business.SendBlastParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CountBlastRecipientsRequest {

	/**
	 * Takes the same SendBlastParams body as the send and test-send endpoints, while the id fills
	 * the path segment.
	 */
	@POST("me/businesses/{id}/marketing/count_blast_recipients/")
	Call<CountBlastRecipientsResponse> post(@Path("id") int businessId, @Body SendBlastParams params);
}
