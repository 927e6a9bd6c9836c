/*
 * Declares Retrofit endpoints that read, set and stop a business's happy hours promotion. All
 * three share one path, so the HTTP verb alone selects the action, and each returns an unsent
 * Call.
 */
package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountHappyHoursResponse;
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountStoppedResponse;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * This interface represents a REST service which serves data for happy hours.
 */
public interface HappyHoursRequest {
    /**
     * Reads the current happy hours setup of the business in the path.
     */
    @GET("me/businesses/{id}/promotions/happy_hours/")
    Call<GetDiscountHappyHoursResponse> get(@Path("id") int businessId);

    /**
     * Posting returns the same response type as the read, so the caller receives the happy hours
     * state after the change.
     */
    @POST("me/businesses/{id}/promotions/happy_hours/")
    Call<GetDiscountHappyHoursResponse> post(@Path("id") int businessId,
            @Body DiscountHappyHoursParams params);

    /**
     * Stopping takes no body and answers with the shared stopped response type, not the happy
     * hours one.
     */
    @DELETE("me/businesses/{id}/promotions/happy_hours/")
    Call<GetDiscountStoppedResponse> delete(@Path("id") int businessId);
}
