/*
 * Declares Retrofit endpoints that read, set and stop a business's last minute discount, mirroring
 * the happy hours interface. One path serves all three calls, so only the verb tells them apart,
 * and every Call stays unsent until executed or enqueued.
 */
package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountLastMinuteResponse;
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountStoppedResponse;
import net.quamera.business.lib.data.business.discounts.DiscountLastMinuteParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * This interface represents a REST service which serves data for last minute discounts.
 */
public interface LastMinuteRequest {
    /**
     * Fetches the current last minute setup for the business id.
     */
    @GET("me/businesses/{id}/promotions/last_minute/")
    Call<GetDiscountLastMinuteResponse> get(@Path("id") int businessId);

    /**
     * The response matches the read's type, giving back the resulting state after posting.
     */
    @POST("me/businesses/{id}/promotions/last_minute/")
    Call<GetDiscountLastMinuteResponse> post(@Path("id") int businessId,
            @Body DiscountLastMinuteParams params);

    /**
     * Answers with the stopped response type that happy hours also uses.
     */
    @DELETE("me/businesses/{id}/promotions/last_minute/")
    Call<GetDiscountStoppedResponse> delete(@Path("id") int businessId);
}
