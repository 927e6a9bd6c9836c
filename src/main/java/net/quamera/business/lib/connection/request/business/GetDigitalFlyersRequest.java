/*
 * Retrofit GET that lists the digital flyers available to a business given by id, parsed as
 * DigitalFlyersResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.DigitalFlyersResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania pobrania dostępnych ulotek
 * GET
 */
public interface GetDigitalFlyersRequest {

    @GET("me/businesses/{id}/digital_flyer/")
    Call<DigitalFlyersResponse> get(@Path("id") int businessId);

}
