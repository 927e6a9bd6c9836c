/*
 * Deprecated Retrofit endpoint, replaced by PollsRequest, that GETs a business's choices for one
 * poll, named by the poll_name query parameter.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.PollChoicesResponse;
import net.quamera.business.lib.data.business.PollName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@kotlin.Deprecated(message = "Use PollsRequest")
public interface GetPollChoicesRequest {
    /**
     * Retrofit turns the PollName into query text through its string converter.
     */
    @GET("me/businesses/{id}/poll/")
    Call<PollChoicesResponse> get(@Path("id") int businessId, @Query("poll_name") PollName pollName);
}
