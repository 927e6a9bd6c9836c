/*
 * Retrofit endpoints that read and replace one message blast template of a business, both at the
 * same URL; the int named type fills the template_id path segment.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.blast.MessageBlastTemplateResponse;
import net.quamera.business.lib.data.business.blast.MessageBlastTemplateParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MessageBlastTemplateRequest {

    @GET("me/businesses/{id}/message_blast/{template_id}/")
    Call<MessageBlastTemplateResponse> get(
            @Path("id") int businessId,
            @Path("template_id") int type
    );

    /**
     * The params object is serialized as the JSON request body, and the reply is read as the same
     * response type that GET returns.
     */
    @PUT("me/businesses/{id}/message_blast/{template_id}/")
    Call<MessageBlastTemplateResponse> put(
            @Path("id") int businessId,
            @Path("template_id") int type,
            @Body MessageBlastTemplateParams messageBlastTemplateparams
    );
}
