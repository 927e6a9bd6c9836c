/*
 * Retrofit endpoint that creates a business by POSTing a BusinessDetailsParams body and returns
 * the created business as a BusinessDetailsResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.BusinessDetailsResponse;
import net.quamera.business.lib.data.business.BusinessDetailsParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CreateBusinessRequest {

    @POST("me/businesses/")
    Call<BusinessDetailsResponse> post(@Body BusinessDetailsParams params);
}
