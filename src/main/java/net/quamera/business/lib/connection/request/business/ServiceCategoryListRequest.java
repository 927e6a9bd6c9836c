/*
 * A Retrofit call that GETs the service categories of the business whose id fills {id} and parses
 * them as ServiceCategoryResponse; ServiceCategoryRequest POSTs to this same path.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ServiceCategoryResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ServiceCategoryListRequest {
  @GET("me/businesses/{id}/service_categories/")
  Call<ServiceCategoryResponse> get(
      @Path("id") int businessId
  );
}
