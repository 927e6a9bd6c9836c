/*
 * Retrofit endpoint that lists a customer's bookings one page at a time, optionally filtered by
 * state.
 */
package net.quamera.business.lib.connection.request.business.customers;

import net.quamera.business.lib.connection.response.business.customers.GetBusinessCustomersBookingsResponse;
import net.quamera.business.lib.data.business.customers.CustomerBookingState;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetBusinessCustomersBookingsRequest {

    @GET("me/businesses/{id}/customers/{customer_id}/bookings/")
    Call<GetBusinessCustomersBookingsResponse> get(@Path("id") int businessId, @Path("customer_id") int customerId,
                                                   @Query("page") int page, @Query("per_page") int perPage,
                                                   @Query("state") CustomerBookingState state);

}
