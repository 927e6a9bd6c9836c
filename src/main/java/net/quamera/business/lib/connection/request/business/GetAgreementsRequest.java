package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.AgreementsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania pobrania próśb o zgody
 * GET
 */
public interface GetAgreementsRequest {

    /**
     * Fetches the agreements list for the business given by businessId.
     */
    @GET("me/businesses/{id}/agreements/")
    Call<AgreementsResponse> get(@Path("id") int businessId);
}
