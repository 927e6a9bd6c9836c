/*
 * Retrofit GET that queries the locked endpoint of one business customer about a single field
 * chosen by an UnlockCustomerFieldType value.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.UnlockCustomerFieldResponse;
import net.quamera.business.lib.data.business.UnlockCustomerFieldType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UnlockCustomerFieldRequest {

    /**
     * The enum goes out in string form, toString() unless a converter supplies one, and a null
     * field omits the query parameter.
     */
    @GET("me/businesses/{id}/customers/{customer_id}/locked/")
    Call<UnlockCustomerFieldResponse> get(
            @Path("id") int businessId,
            @Path("customer_id") int customerId,
            @Query("field") UnlockCustomerFieldType field
    );

}
