/*
 * Declares a Retrofit endpoint that pages through one month's client entries of a business's
 * marketplace summary.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.MarketplaceSummaryMonthResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MarketplaceSummaryMonthNewClientsRequest {

	/**
	 * paginated=1 is fixed in the path, and Retrofit appends page, per_page and returning after
	 * it. For example, page 2, perPage 20 and returning 0 give
	 * ?paginated=1&page=2&per_page=20&returning=0.
	 */
	@GET("me/businesses/{id}/marketplace_summary/{year}/{month}/?paginated=1")
	Call<MarketplaceSummaryMonthResponse> get(@Path("id") int businessId, @Path("year") String year, @Path("month") String month, @Query("page") int page, @Query("per_page") int perPage, @Query("returning") int returning);

}
