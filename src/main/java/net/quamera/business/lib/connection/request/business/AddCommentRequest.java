/*
 * Retrofit service that posts a Content body as a comment on the image whose id fills the path,
 * returning the created InspirationComment.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.data.business.Content;
import net.quamera.business.lib.data.business.InspirationComment;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AddCommentRequest {

    @POST("images_comment/{image_id}/")
    Call<InspirationComment> post(@Path("image_id") int imageId, @Body Content body);
}
