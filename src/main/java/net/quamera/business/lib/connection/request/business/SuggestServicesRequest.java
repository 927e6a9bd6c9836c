/*
 * A Retrofit POST with no body to one business's suggest_services path, which parses the reply as
 * SuggestServicesResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.SuggestServicesResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SuggestServicesRequest {
  @POST("me/businesses/{id}/suggest_services/")
  Call<SuggestServicesResponse> post(
      @Path("id") int businessId
  );

}
