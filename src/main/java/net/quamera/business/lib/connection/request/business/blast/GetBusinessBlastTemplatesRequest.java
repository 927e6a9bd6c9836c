/*
 * Retrofit endpoint that lists a business's marketing templates.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.blast.GetBusinessBlastTemplatesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetBusinessBlastTemplatesRequest {

	/**
	 * Retrofit drops the first query parameter when it is null, so callers can leave it off
	 * entirely.
	 */
	@GET("me/businesses/{id}/marketing/templates/")
	Call<GetBusinessBlastTemplatesResponse> get(@Path("id") int id, @Query("first") String first);
}
