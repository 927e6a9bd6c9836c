/*
 * Retrofit service that creates a service under a business by posting ServiceParams to its
 * services collection, returning ServiceResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ServiceResponse;
import net.quamera.business.lib.data.business.ServiceParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CreateServiceRequest {

    @POST("me/businesses/{id}/services/")
    Call<ServiceResponse> post(@Path("id") int id, @Body ServiceParams params);
}
