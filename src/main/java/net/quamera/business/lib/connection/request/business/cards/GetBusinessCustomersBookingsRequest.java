/*
 * Retrofit GET that pages through one customer's bookings, filtered by a CustomerBookingState
 * query value and parsed as GetBusinessCustomersBookingsResponse.
 */
package net.quamera.business.lib.connection.request.business.cards;

import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomersBookingsResponse;
import net.quamera.business.lib.data.business.customers.CustomerBookingState;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetBusinessCustomersBookingsRequest {

    /**
     * page and per_page are always sent; state goes out in string form and is dropped when null,
     * so the request then carries only the paging parameters.
     */
    @GET("me/businesses/{id}/customers/{customer_id}/bookings/")
    Call<GetBusinessCustomersBookingsResponse> get(
            @Path("id") int businessId,
            @Path("customer_id") int customerId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("state") CustomerBookingState bookingState
    );


}
