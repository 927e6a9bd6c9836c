/*
 * Declares a Retrofit endpoint that saves a new order of services together with their categories.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.ServiceOrdering;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ReorderServicesWithCategoriesRequest {
	/**
	 * This mirrors the category reorder call: it has the fixed use_objects=true query and PUTs a
	 * ServiceOrdering body to the services collection.
	 */
	@PUT("me/businesses/{id}/services/?use_objects=true")
	Call<EmptyResponse> put(@Path("id") int businessId,
							@Body ServiceOrdering serviceOrdering);
}
