/*
 * Writes the reply to one review with a PUT, where the business id and review id fill the path,
 * UpdateReviewReplyParams is the body and the reply maps to EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.UpdateReviewReplyParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateReviewReplyRequest {

    @PUT("me/businesses/{id}/reviews/{review_id}/reply/")
    Call<EmptyResponse> put(@Path("id") int businessUid, @Path("review_id") int reviewId, @Body UpdateReviewReplyParams params);
}
