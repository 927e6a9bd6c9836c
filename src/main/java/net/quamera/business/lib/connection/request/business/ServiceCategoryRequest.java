/*
 * A Retrofit call that POSTs a ServiceCategory body to the business's service_categories
 * collection path, the path that ServiceCategoryListRequest reads with GET, and parses the reply
 * as ServiceCategoryResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ServiceCategoryResponse;
import net.quamera.business.lib.data.business.services.ServiceCategory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ServiceCategoryRequest {
    @POST("me/businesses/{id}/service_categories/")
    Call<ServiceCategoryResponse> post(
      @Path("id") int businessId,
      @Body ServiceCategory serviceCategory
    );
}
