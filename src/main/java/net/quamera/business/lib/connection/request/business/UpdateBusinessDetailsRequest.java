/*
 * A Retrofit PUT that sends BusinessDetailsParams to the root path of the business whose id fills
 * {id}, and parses the reply as GetBusinessDetailsResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.business.BusinessDetailsParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateBusinessDetailsRequest {
    @PUT("me/businesses/{id}/")
    Call<GetBusinessDetailsResponse> put(@Path("id") int businessId,
                                         @Body BusinessDetailsParams params);
}
