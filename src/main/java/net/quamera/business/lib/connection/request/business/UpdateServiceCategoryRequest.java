/*
 * A Retrofit PUT of a ServiceCategory body to one category under a business, where the business id
 * fills {id} and the category id fills {category_id}; the reply is parsed as
 * ServiceCategoryResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ServiceCategoryResponse;
import net.quamera.business.lib.data.business.services.ServiceCategory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateServiceCategoryRequest {
  @PUT("me/businesses/{id}/service_categories/{category_id}/")
  Call<ServiceCategoryResponse> put(
      @Path("id") int businessId,
      @Path("category_id") int categoryId,
      @Body ServiceCategory serviceCategory
  );
}
