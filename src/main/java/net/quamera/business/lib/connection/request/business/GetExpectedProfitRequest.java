/*
 * Retrofit GET that reads a business's marketing expected profit by the business id in the path.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ExpectedProfitResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetExpectedProfitRequest {

    @GET("me/businesses/{id}/marketing/expected_profit/")
    Call<ExpectedProfitResponse> get(@Path("id") int id);

}
