/*
 * A Retrofit call that POSTs a SendStatisticsEmail body to the business_statistics path of the
 * business whose id fills {id}; only an EmptyResponse comes back, and the returned Call still has
 * to be executed or enqueued.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.SendStatisticsEmail;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SendStatisticsReportRequest {
  @POST("me/businesses/{id}/business_statistics/")
  Call<EmptyResponse> post(@Path("id") int businessId,
                           @Body SendStatisticsEmail sendStatisticsEmail);
}
