/*
 * Retrofit GET that loads a single business by the id in its path, parsed as
 * GetBusinessDetailsResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania pobrania szczegółów firmy
 * GET
 */
public interface GetBusinessDetailsRequest {

    @GET("me/businesses/{id}/")
    Call<GetBusinessDetailsResponse> get(@Path("id") int businessId);
}
