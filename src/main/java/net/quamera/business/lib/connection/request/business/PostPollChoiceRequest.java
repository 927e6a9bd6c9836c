/*
 * Deprecated Retrofit endpoint that records a poll answer by POSTing a PollChoiceId body to the
 * same poll path that GetPollChoicesRequest reads.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.PollChoiceId;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

@kotlin.Deprecated(message = "Use PollsRequest")
public interface PostPollChoiceRequest {
    @POST("me/businesses/{id}/poll/")
    Call<EmptyResponse> post(@Path("id") int businessId, @Body PollChoiceId pollChoiceId);
}
