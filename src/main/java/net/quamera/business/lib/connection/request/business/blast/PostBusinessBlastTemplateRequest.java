/*
 * Retrofit endpoint that creates a marketing template by posting a MessageBlastTemplate for one
 * business; the update endpoint sends the same body type with a PUT.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.MessageBlastTemplate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostBusinessBlastTemplateRequest {

	@POST("me/businesses/{id}/marketing/templates/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Body MessageBlastTemplate template);
}
