package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.DeepLinksResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania pobrania dostępnych deep linków
 * GET
 */
public interface GetDeepLinksRequest {

    /**
     * Fetches the deep links available for the business given by businessId.
     */
    @GET("me/businesses/{id}/deeplinks/")
    Call<DeepLinksResponse> get(@Path("id") int businessId);

}
