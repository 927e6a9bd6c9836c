/*
 * Retrofit endpoint that PUTs a new photo ordering for one customer of a business.
 */
package net.quamera.business.lib.connection.request.business.cards;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.cards.PhotosOrdering;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ReorderCustomerMorePhotosRequest {

	/**
	 * The use_objects=true query is fixed in the path string, so every call carries it next to the
	 * two path ids.
	 */
	@PUT("me/businesses/{id}/customers/{customer_id}/more_photos/?use_objects=true")
	Call<EmptyResponse> put(@Path("id") int businessId, @Path("customer_id") int customerId, @Body PhotosOrdering photosOrdering);
}
