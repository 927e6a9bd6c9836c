/*
 * Retrofit service that posts CustomerInputParams to a business's customer merge path; the
 * business id and the customer id both fill path placeholders, and the reply is parsed as
 * EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.CustomerInputParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BusinessCustomerMergeRequest {

    @POST("me/businesses/{id}/customers/merge/{customer_id}/")
    Call<EmptyResponse> post(@Path("id") int id, @Path("customer_id") int customerId, @Body CustomerInputParams params);
}
