/*
 * Retrofit endpoint that asks for region hints matching some text, narrowed by region type.
 */
package net.quamera.business.lib.connection.request.business.cards;

import net.quamera.business.lib.connection.response.business.cards.GetBusinessRegionHintsResponse;
import net.quamera.business.lib.data.business.RegionType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetBusinessRegionHintsRequest {

	/**
	 * This path is not scoped to a business, and a null type is left out of the query.
	 */
	@GET("region_hints/")
	Call<GetBusinessRegionHintsResponse> get(@Query("text") String text, @Query("type") RegionType type);
}
