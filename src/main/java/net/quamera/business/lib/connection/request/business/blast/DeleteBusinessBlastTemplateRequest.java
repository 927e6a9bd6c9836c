/*
 * Retrofit endpoint that deletes one marketing template of one business, naming both only through
 * path segments; the reply maps to an empty response.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteBusinessBlastTemplateRequest {

	@DELETE("me/businesses/{id}/marketing/templates/{template_id}/")
	Call<EmptyResponse> delete(@Path("id") int businessId, @Path("template_id") int templateId);
}
