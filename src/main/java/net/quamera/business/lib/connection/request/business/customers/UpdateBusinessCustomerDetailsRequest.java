/*
 * Writes photo data onto one customer with a PUT on the path DeleteCustomerProfileRequest deletes,
 * where businessUid fills {id}, userId fills {customer_id}, UpdateCustomerPhotoParams is the body
 * and CustomerDetailed is the reply.
 */
package net.quamera.business.lib.connection.request.business.customers;

import net.quamera.business.lib.data.business.customers.CustomerDetailed;
import net.quamera.business.lib.data.business.customers.UpdateCustomerPhotoParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateBusinessCustomerDetailsRequest {

    @PUT("me/businesses/{id}/customers/{customer_id}/")
    Call<CustomerDetailed> updatePhotoData(@Path("id") int businessUid,
                                           @Path("customer_id") int userId,
                                           @Body UpdateCustomerPhotoParams params);
}
