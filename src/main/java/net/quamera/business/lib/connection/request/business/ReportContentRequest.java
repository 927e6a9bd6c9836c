/*
 * Retrofit interface that POSTs a Report as the request body to report_inappropriate_content/ and
 * returns a call typed to EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.Report;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportContentRequest {

	@POST("report_inappropriate_content/")
	Call<EmptyResponse> post(@Body Report report);
}
