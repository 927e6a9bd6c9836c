/*
 * A Retrofit PUT that sends a BusinessAgreements body to the agreements path of the business whose
 * id fills {id}, and parses the reply as AgreementsResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.AgreementsResponse;
import net.quamera.business.lib.data.business.BusinessAgreements;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateAgreementsRequest {
    @PUT("me/businesses/{id}/agreements/")
    Call<AgreementsResponse> put(@Path("id") int businessId,
                                  @Body BusinessAgreements params);
}
