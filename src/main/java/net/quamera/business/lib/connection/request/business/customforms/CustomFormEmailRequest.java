package net.quamera.business.lib.connection.request.business.customforms;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * This interface represents a REST service which holds custom forms / consents emailing endpoints.
 */
public interface CustomFormEmailRequest {

    /**
     * Sends the consent by email; consentId is a String and is URL-encoded into the path like any
     * Retrofit path value.
     */
    @POST("me/businesses/{id}/consents/{consent_id}/send_email")
    Call<EmptyResponse> post(@Path("id") int businessId, @Path("consent_id") String consentId);
}
