/*
 * Retrofit endpoints that list a business's online booking integrations and activate or deactivate
 * one partner, which is named in the JSON body.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.OnlineBookingIntegrationsResponse;
import net.quamera.business.lib.data.business.OnlineBookingIntegration;
import net.quamera.business.lib.data.business.OnlineBookingIntegrationPartnerParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OnlineBookingIntegrationsRequest {

    @GET("me/businesses/{id}/online_booking_integrations/")
    Call<OnlineBookingIntegrationsResponse> get(
            @Path("id") int businessId
    );

    /**
     * Activate and deactivate post to sibling URLs with the same body shape, and each reads its
     * reply as a single OnlineBookingIntegration rather than as the full list.
     */
    @POST("me/businesses/{id}/online_booking_integrations/activate/")
    Call<OnlineBookingIntegration> postActivate(
            @Path("id") int businessId,
            @Body OnlineBookingIntegrationPartnerParams namePar
    );

    @POST("me/businesses/{id}/online_booking_integrations/deactivate/")
    Call<OnlineBookingIntegration> postDeactivate(
            @Path("id") int businessId,
            @Body OnlineBookingIntegrationPartnerParams namePar
    );
}
