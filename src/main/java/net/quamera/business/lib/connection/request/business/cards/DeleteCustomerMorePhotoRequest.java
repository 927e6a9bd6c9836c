/*
 * Retrofit DELETE that removes one photo from a customer's more_photos, naming the photo in the
 * body rather than in the path.
 */
package net.quamera.business.lib.connection.request.business.cards;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.IdObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Path;

public interface DeleteCustomerMorePhotoRequest {

    @HTTP(method = "DELETE", path = "me/businesses/{id}/customers/{customer_id}/more_photos/", hasBody = true)
    Call<EmptyResponse> delete(@Path("id") int businessId,
                               @Path("customer_id") int customerId,
                               @Body IdObject photoId);

}
