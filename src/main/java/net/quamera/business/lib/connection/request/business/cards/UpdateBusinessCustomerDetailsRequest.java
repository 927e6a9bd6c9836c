/*
 * Retrofit PUTs to one customer's endpoint, through two methods that share the same URL and differ
 * only in the body type they send.
 */
package net.quamera.business.lib.connection.request.business.cards;

import net.quamera.business.lib.data.business.customers.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerInputParams;
import net.quamera.business.lib.data.business.customers.UpdateCustomerPhotoParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateBusinessCustomerDetailsRequest {

    /**
     * Sends CustomerInputParams as the body; both methods parse the updated customer as
     * CustomerDetailed.
     */
    @PUT("me/businesses/{id}/customers/{customer_id}/")
    Call<CustomerDetailed> put(@Path("id") int businessId,
                               @Path("customer_id") int customerId,
                               @Body CustomerInputParams customerInputParams);

    /**
     * Same endpoint as put, but the body is what the converter writes for
     * UpdateCustomerPhotoParams, not a CustomerInputParams.
     */
    @PUT("me/businesses/{id}/customers/{customer_id}/")
    Call<CustomerDetailed> updatePhotoData(@Path("id") int businessId,
                                           @Path("customer_id") int customerId,
                                           @Body UpdateCustomerPhotoParams updateCustomerPhotoParams);
}
