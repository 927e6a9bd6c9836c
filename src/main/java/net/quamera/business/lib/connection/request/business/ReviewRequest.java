/*
 * Fetches one review of a business with a GET, where both int ids fill the {id} and {review_id}
 * path segments.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ReviewResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ReviewRequest {

    @GET("me/businesses/{id}/reviews/{review_id}/")
    Call<ReviewResponse> get(@Path("id") int businessUid, @Path("review_id") int reviewUid);
}
