/*
 * Retrofit POST that sends schedule changes to the same URL that GetWorkScheduleRequest reads with
 * GET, and parses the reply as WorkScheduleResponse, the same type that GET returns.
 */
package net.quamera.business.lib.connection.request.business.schedule;

import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse;
import net.quamera.business.lib.data.business.schedule.UpdateWorkScheduleParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UpdateWorkScheduleRequest {

	// Modifies work schedule for objects.
	@POST("me/businesses/{id}/schedule/")
	Call<WorkScheduleResponse> post(@Path("id") final int businessId,
									@Body final UpdateWorkScheduleParams params);

}
