/*
 * Declares a Retrofit endpoint that fetches one review of a business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ReviewResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetReviewRequest {
	
	/**
	 * The value passed as appointmentId is what fills the {review_id} segment.
	 */
	@GET("me/businesses/{id}/reviews/{review_id}/")
	Call<ReviewResponse> get(@Path("id") int businessId, @Path("review_id") int appointmentId);

}
