/*
 * Fetches a business's subscription history with a GET, where limit is a primitive int that can't
 * be null, so the limit query parameter is always sent.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetSubscriptionsHistoryResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetSubscriptionsHistoryRequest {

    @GET("me/businesses/{id}/subscriptions/")
    Call<GetSubscriptionsHistoryResponse> get(@Path("id") int businessUid, @Query("limit") int limit);
}
