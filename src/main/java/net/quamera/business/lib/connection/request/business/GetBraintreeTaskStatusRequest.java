/*
 * Retrofit GET that reads the status of one task for a business; the string taskId is URL-encoded
 * into the path by default, so characters such as a slash cannot add path segments.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.BraintreeTaskStatusResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania pobrania statusu zadania Braintree
 * GET
 */
public interface GetBraintreeTaskStatusRequest {

    @GET("me/businesses/{id}/subscriptions/braintree/task_status/{task_id}")
    Call<BraintreeTaskStatusResponse> get(
            @Path("id") int businessId,
            @Path("task_id") String taskId);
}
