/*
 * Retrofit POST to a business's customer merge endpoint: businessId replaces {id} in the relative
 * path, and the CustomerInputParams body is written by the Retrofit converter, with the reply
 * parsed as BusinessCustomerMergeInfoResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.BusinessCustomerMergeInfoResponse;
import net.quamera.business.lib.data.business.CustomerInputParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BusinessCustomerMergeInfoRequest {

    @POST("me/businesses/{id}/customers/merge/")
    Call<BusinessCustomerMergeInfoResponse> post(
            @Path("id") int businessId,
            @Body CustomerInputParams customerInputParams
    );

}
