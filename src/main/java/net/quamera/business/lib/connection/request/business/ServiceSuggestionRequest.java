/*
 * A Retrofit POST with no body to one business's service_suggestion path, where the id in the path
 * is the only input, returning an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ServiceSuggestionRequest {
    @POST("me/businesses/{id}/service_suggestion/")
    Call<EmptyResponse> post(@Path("id") int businessId);
}
