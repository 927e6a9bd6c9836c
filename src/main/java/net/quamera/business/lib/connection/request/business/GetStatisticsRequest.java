/*
 * Declares a Retrofit endpoint that fetches business statistics, optionally narrowed to one
 * resource and a scope.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.StatisticsResponse;
import net.quamera.business.lib.data.business.StatisticsScopeType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetStatisticsRequest {
	/**
	 * resource_id is a boxed Integer so it can be null, and Retrofit then drops it from the query.
	 * scopeType is sent as its string form.
	 */
	@GET("me/businesses/{id}/business_statistics/")
	Call<StatisticsResponse> get(@Path("id") int businessId, @Query("resource_id") Integer resource_id, @Query("scope_type") StatisticsScopeType scopeType, @Query("scope_date") String scopeDate);
}
