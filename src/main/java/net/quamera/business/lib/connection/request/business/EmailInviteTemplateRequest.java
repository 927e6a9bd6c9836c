package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmailInviteTemplateResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania pobrania szablonu emaila z zaproszeniem
 * GET
 */
public interface EmailInviteTemplateRequest {

    /**
     * The invitation scenario is fixed in the path, so only that template is requested.
     */
    @GET("me/businesses/{id}/email_templates/?scenario=invitation")
    Call<EmailInviteTemplateResponse> get(@Path("id") int id);
}
