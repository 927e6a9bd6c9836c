/*
 * Retrofit service that reads one digital flyer of a business, by numeric id or by codename, or a
 * fixed reviews flyer; no_thumbs=true is always sent.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.DigitalFlyerResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania pobrania wybranej ulotki
 * GET
 */
public interface GetDigitalFlyerRequest {

    @GET("me/businesses/{id}/digital_flyer/{digital_flyer_id}/?no_thumbs=true")
    Call<DigitalFlyerResponse> get(@Path("id") int businessId, @Path("digital_flyer_id") int digitalFlyerId);

    /**
     * This overload fills the same path position as the int one, so the argument's static type
     * decides whether the segment is an id or a codename.
     */
    @GET("me/businesses/{id}/digital_flyer/{codename}/?no_thumbs=true")
    Call<DigitalFlyerResponse> get(@Path("id") int businessId, @Path("codename") String digitalFlyerCodename);

    /**
     * The literal "reviews" segment takes the flyer's place in the path, so no flyer id is needed.
     */
    @GET("me/businesses/{id}/digital_flyer/reviews/?no_thumbs=true")
    Call<DigitalFlyerResponse> getReviews(@Path("id") int businessId);
}
