package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.CustomerAgreementsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Interfejs do obsługi zapytania pobrania zgód klientów
 * GET
 */
public interface GetCustomerAgreementsRequest {

    /**
     * No path parameters; the request is not scoped to a business id.
     */
    @GET("me/businesses/customer_agreements/")
    Call<CustomerAgreementsResponse> get();
}
