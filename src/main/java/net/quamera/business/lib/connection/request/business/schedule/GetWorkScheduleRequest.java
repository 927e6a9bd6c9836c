/*
 * Retrofit GET that loads a business's work schedule for one week.
 */
package net.quamera.business.lib.connection.request.business.schedule;

import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetWorkScheduleRequest {

	// Returns work schedule for objects.
	@GET("me/businesses/{id}/schedule/")
	Call<WorkScheduleResponse> get(@Path("id") final int businessId,
								   @Query("week_start_date") final String weekStartDate);

}
