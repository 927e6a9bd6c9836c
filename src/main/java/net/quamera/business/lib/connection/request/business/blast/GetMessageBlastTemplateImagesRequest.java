/*
 * Declares a paged GET of message blast template images, where a null templateInternalName drops
 * that query parameter while page and per_page are ints and always sent.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.blast.MessageBlastTemplateImagesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetMessageBlastTemplateImagesRequest {

    @GET("me/businesses/{id}/message_blast/template_images/")
    Call<MessageBlastTemplateImagesResponse> get(
            @Path("id") int businessUid, @Query("template_internal_name") String templateInternalName,
            @Query("page") int page, @Query("per_page") int perPage);
}
