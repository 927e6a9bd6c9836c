/*
 * Retrofit endpoint that replaces one marketing template with a PUT, naming the business and
 * template in path segments and sending the full MessageBlastTemplate as the body.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.MessageBlastTemplate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateBusinessBlastTemplateRequest {

	@PUT("me/businesses/{id}/marketing/templates/{template_id}/")
	Call<EmptyResponse> put(@Path("id") int businessId, @Path("template_id") int templateId, @Body MessageBlastTemplate template);
}
