/*
 * Retrofit GET that fetches a business's work schedule templates as a GetTemplatesResponse, keyed
 * only by the business id in the path.
 */
package net.quamera.business.lib.connection.request.business.schedule;

import net.quamera.business.lib.connection.response.business.schedule.GetTemplatesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetScheduleTemplatesRequest {

	// Returns work schedule templates for objects.
	@GET("me/businesses/{id}/schedule/template/")
	Call<GetTemplatesResponse> get(@Path("id") final int businessId);

}
