/*
 * Retrofit POST that sends a template action to the same schedule/template URL that
 * GetScheduleTemplatesRequest reads, and parses the reply as a WorkScheduleResponse rather than a
 * templates response.
 */
package net.quamera.business.lib.connection.request.business.schedule;

import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse;
import net.quamera.business.lib.data.business.schedule.PerformActionOnWorkScheduleTemplatesParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PerformActionOnTemplateRequest {

	// Modifies work schedule templates for objects.
	@POST("me/businesses/{id}/schedule/template/")
	Call<WorkScheduleResponse> post(@Path("id") final int businessId,
									@Body final PerformActionOnWorkScheduleTemplatesParams params);

}
