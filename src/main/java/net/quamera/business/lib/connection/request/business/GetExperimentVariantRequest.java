/*
 * Retrofit GET that reads the variant a business gets for a named experiment; the experiment name
 * is URL-encoded into the path.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ExperimentVariantResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetExperimentVariantRequest {

      @GET("me/businesses/{id}/experiment_variant/{experiment_name}/")
      Call<ExperimentVariantResponse> get(@Path("id") int businessId, @Path("experiment_name") String experimentName);

}
