/*
 * Declares a Retrofit endpoint that saves a new order of a business's service categories.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.CategoryOrdering;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ReorderServiceCategoriesRequest {
	/**
	 * use_objects=true is fixed in the URL, and the CategoryOrdering body is PUT to the
	 * service_categories collection.
	 */
	@PUT("me/businesses/{id}/service_categories/?use_objects=true")
	Call<EmptyResponse> put(@Path("id") int businessId,
							@Body CategoryOrdering categoryOrdering);
}
